package unnamed

import android.util.Log
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Statics the Java files call on ModifierHelpers (R8 merged them into one class). */
object ModifierHelpers {
    /** Logs the opening of a library entry: [kind] "liked", "playlist" or "album" and its id. */
    @JvmStatic
    fun trackLibraryOpen(kind: String, id: String) {
        Log.d("Library", "open $kind $id")
    }

    /** The account sheet's root column: kept clear of the navigation bar (AccountContent). */
    @JvmStatic
    fun decorate(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
