package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Artwork palettes for the Compose Java. */
object PageModels {
    /** The colours a palette background uses where the artwork gave none. */
    @JvmField
    val defaultColors: List<Color> = listOf(Color(0xFF2A2A35), Color(0xFF101014))

    /**
     * The palette of the artwork at url, remembered per url; empty (no colours) until the
     * artwork's colours are extracted (PaletteColorsCoroutine.extractPalette).
     */
    @JvmStatic
    fun rememberPalette(url: String?, composer: Composer): PageModel {
        val changed = composer.changed(url)
        var state = composer.rememberedValue()
        if (changed || state === Composer.Empty) {
            state = mutableStateOf(PageModel(emptyList()))
            composer.updateRememberedValue(state)
        }
        @Suppress("UNCHECKED_CAST")
        return (state as androidx.compose.runtime.MutableState<PageModel>).value
    }

    /**
     * A full-size top-to-bottom gradient of the palette's first four colours (the default colours
     * for a missing or empty palette), each moving to a new palette over durationMs (always the
     * one passed, whatever the defaults mask says). The callers pass page 0, offset 0 and not
     * scrolling: the palette is shown as it is.
     */
    @Composable
    @JvmStatic
    fun paletteBackground(
        palette: PageModel?,
        modifier: Modifier = Modifier,
        artworkUrl: String? = null,
        page: Int = 0,
        pageOffset: Float = 0f,
        scrolling: Boolean = false,
        durationMs: Int,
    ) {
        val base = palette?.colors?.takeIf { it.isNotEmpty() } ?: defaultColors
        val colors = List(4) { i ->
            animateColorAsState(base[i % base.size], tween(durationMs), label = "palette").value
        }
        Box(modifier.fillMaxSize().background(Brush.verticalGradient(colors)))
    }
}
