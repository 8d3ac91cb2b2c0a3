package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/** The accent taken from the current artwork ("appTrackAccent"); null when the artwork has none. */
object ThemeAccent {
    @JvmField
    val accent = mutableStateOf<Color?>(null)
}
