package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration

/** The app's current language tag, read from the configuration (so a change recomposes the reader). */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
object LanguageState {
    @JvmStatic
    fun current(composer: Composer): String = composer.consume(LocalConfiguration).locales[0].toLanguageTag()
}
