@file:JvmName("SettingsSliders")

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Titled slider row for the equalizer preamp, in dB over [AudioEffects.PREAMP_MIN_DB]..
 * [AudioEffects.PREAMP_MAX_DB]: the title with the value on its right, the slider below.
 * [onValueChange] gets each new value, [onValueChangeFinished] runs when the drag ends.
 */
@Composable
fun SliderItem(
    title: String,
    value: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
) {
    val alpha = if (enabled) 1f else 0.5f
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(title, Modifier.weight(1f), color = Color(AppColors.textPrimary.toULong()).copy(alpha = alpha))
            Text(String.format(Locale.getDefault(), "%+.1f dB", value), color = Color(AppColors.textSecondary.toULong()))
        }
        Slider(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            valueRange = AudioEffects.PREAMP_MIN_DB..AudioEffects.PREAMP_MAX_DB,
            onValueChangeFinished = onValueChangeFinished,
        )
    }
}
