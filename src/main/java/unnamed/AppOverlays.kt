package unnamed

import androidx.compose.runtime.Composable

/** The root's app-wide overlays; their parts are not in the sources, so this draws nothing. */
object AppOverlays {
    @JvmStatic
    @Composable
    fun render() {
    }
}
