package unnamed

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Statics the Java files call on ModifierHelpers (R8 merged them into one class). */
object ModifierHelpers {
    /** The account sheet's root column: kept clear of the navigation bar (AccountContent). */
    @JvmStatic
    fun decorate(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
