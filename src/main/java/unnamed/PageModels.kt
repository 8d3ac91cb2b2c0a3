package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf

/** Artwork palettes for the Compose Java. */
object PageModels {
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
}
