package unnamed

import androidx.compose.runtime.mutableStateListOf

/** The artwork palettes of the pages on show, first the current one; the setup overlay's backdrop draws the first. */
object PagesHolder {
    @JvmField
    val pages = mutableStateListOf<PageModel>()
}
