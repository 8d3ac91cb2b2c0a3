package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.staticCompositionLocalOf

/** The colours the root provides to the tree: dark, with the artwork accent (ThemeAccent) as primary when there is one. */
object ThemeLocals {
    @JvmField
    val colors = staticCompositionLocalOf { darkColorScheme() }

    @JvmStatic
    fun rememberColors(composer: Composer): ColorScheme {
        val accent = ThemeAccent.accent.value
        val changed = composer.changed(accent)
        var scheme = composer.rememberedValue()
        if (changed || scheme === Composer.Empty) {
            scheme = if (accent != null) darkColorScheme(primary = accent) else darkColorScheme()
            composer.updateRememberedValue(scheme)
        }
        return scheme as ColorScheme
    }
}
