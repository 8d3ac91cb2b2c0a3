package unnamed

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import kotlin.math.abs

/** Colours of the TV screens: the focus colours and the artwork gradients. */
object Palette {
    /** Fill of a focused control: the TV surface colour. */
    @JvmField
    val focusColor: Long = TvUiComponents.colorSurface

    /** Text and icons on a focused control. */
    @JvmField
    val focusContentColor: Long = TvUiComponents.colorBlack

    /** Gradients for artwork that has no image, picked by name. */
    @JvmField
    val gradients: List<Pair<Color, Color>> = listOf(
        Color(0xFF5B2A86) to Color(0xFF1E1B4B),
        Color(0xFF0F766E) to Color(0xFF0B3B3A),
        Color(0xFFB45309) to Color(0xFF451A03),
        Color(0xFFBE123C) to Color(0xFF4C0519),
        Color(0xFF1D4ED8) to Color(0xFF172554),
        Color(0xFF4D7C0F) to Color(0xFF1A2E05),
    )

    /** The same name always gets the same gradient. */
    @JvmStatic
    fun gradientFor(name: String): Pair<Color, Color> = gradients[abs(name.hashCode() % gradients.size)]

    /**
     * The image's average colour once it has loaded; until then, and without an image, the first
     * colour of the title's gradient.
     */
    @JvmStatic
    @Composable
    fun dominantColor(imageUrl: String, title: String): Long {
        val context = LocalContext.current
        val color = remember(imageUrl, title) { mutableLongStateOf(gradientFor(title).first.value.toLong()) }
        LaunchedEffect(imageUrl) {
            if (imageUrl.isNotBlank()) {
                val bitmap = loadBitmap(context, imageUrl)
                if (bitmap != null) {
                    color.longValue = Color(Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0)).value.toLong()
                }
            }
        }
        return color.longValue
    }
}
