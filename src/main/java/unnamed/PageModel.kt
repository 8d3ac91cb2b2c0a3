package unnamed

import androidx.compose.ui.graphics.Color

/** The colours picked from an artwork, most vivid first. */
class PageModel(@JvmField val colors: List<Color>)
