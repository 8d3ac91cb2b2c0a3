@file:JvmName("SliderComposables")

package unnamed

import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Bare 0..1 slider (the spatial width row): [activeColor] colours the thumb and the filled track,
 * [inactiveColor] the rest of the track (0 = the theme's). Slots 4 and 5 are left at their
 * defaults by the one caller, and what they held is not in the tree.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier,
    onValueChangeFinished: () -> Unit,
    slot4: Float = 0f,
    slot5: Float = 0f,
    activeColor: Long,
    inactiveColor: Long,
) {
    val active = Color(activeColor.toULong())
    val colors = if (inactiveColor == 0L) {
        SliderDefaults.colors(thumbColor = active, activeTrackColor = active)
    } else {
        SliderDefaults.colors(thumbColor = active, activeTrackColor = active, inactiveTrackColor = Color(inactiveColor.toULong()))
    }
    Slider(value = value, onValueChange = onValueChange, modifier = modifier, colors = colors, onValueChangeFinished = onValueChangeFinished)
}
