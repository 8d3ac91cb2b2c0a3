/*
 * Extracts four display colors from a bitmap and publishes them to palette on the main thread.
 * Colors come from a 24-color palette, which is rebuilt with its filters cleared if the first pass
 * finds no swatches. Colors are ordered most saturated first, followed by the target swatches.
 * Near-duplicates in hue and lightness are dropped, and any shortfall below four is filled by
 * shifting hue and lightness.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

internal suspend fun extractPalette(
    small: Bitmap,
    palette: MutableState2<PageModel>,
) {
    val d = PaletteDefaults.defaults
    val builder = PaletteBuilder(small)
    builder.maxColors = 24
    var pri = builder.build()
    if (pri.swatches.isEmpty()) {
        val fallback = PaletteBuilder(small)
        fallback.maxColors = 24
        fallback.filters.clear()
        pri = fallback.build()
    }
    val targetColors = listOfNotNull(
        pri.swatchFor(SwatchType.VIBRANT),
        pri.swatchFor(SwatchType.LIGHT_VIBRANT),
        pri.swatchFor(SwatchType.MUTED),
        pri.dominantSwatch,
        pri.swatchFor(SwatchType.DARK_MUTED)
    ).map { Color(it.rgb) }
    val vivids: List<Color> =
        pri.swatches.sortedByDescending { it.saturation }.map { Color(it.rgb) }
    val all = vivids + targetColors
    val fin = java.util.ArrayList<Color>()
    for (c in all) {
        if (fin.isEmpty()) {
            fin.add(c)
            continue
        }
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(c.toArgb(), hsl)
        val tooClose = fin.any { keep ->
            val kh = FloatArray(3)
            ColorUtils.colorToHSL(keep.toArgb(), kh)
            // Hue distance wraps around the circle, so 350 and 5 degrees differ by 15, not 345.
            val hd = abs(hsl[0] - kh[0]).let { minOf(it, 360f - it) }
            // A color is rejected only when both its hue and its lightness are close to an already
            // kept color.
            hd < 15f && abs(hsl[2] - kh[2]) < 0.12f
        }
        if (!tooClose) fin.add(c)
    }

    // Fewer than four distinct colors: derive the rest by shifting hue and lightness.
    val expanded: List<Color> = if (fin.isEmpty()) {
        d
    } else if (fin.size >= 4) {
        fin.take(4)
    } else {
        val filled = java.util.ArrayList<Color>(fin)
        var k = 1
        while (filled.size < 4) {
            // Kept colors take turns as the base: with two kept, the third color derives from
            // fin[0] and the fourth from fin[1].
            val base = fin[(filled.size - fin.size) % fin.size]
            val step = k.toFloat()
            val hsl = FloatArray(3)
            ColorUtils.colorToHSL(base.toArgb(), hsl)
            // Step k shifts hue by 24k degrees, so a single base at hue 100 yields hues 124, 148
            // and 172.
            hsl[0] = (hsl[0] + 24f * step) % 360f
            hsl[2] = (hsl[2] + step * 0.12f).coerceIn(0.2f, 0.7f)
            filled.add(Color(ColorUtils.HSLToColor(hsl)))
            k++
        }
        filled
    }
    // The state is written on the main thread.
    withContext(Dispatchers.Main) {
        palette.value = PageModel(expanded)
    }
}
