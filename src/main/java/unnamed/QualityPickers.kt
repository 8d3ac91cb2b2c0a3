/*
 * Two settings pickers share one private composable. Each passes a preference key and its options
 * as value-to-label pairs, and picker draws a title and one radio row per option. The chosen value
 * lives in remembered state seeded from "settings_prefs". Picking a row updates that state and
 * writes the value under the key, so the screen and the stored setting change together.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.revera.R

/**
 * The setup quality step's pickers: the streaming quality (the player's audio quality, "auto"
 * first) and the download quality (small, CD, hi-res), each kept in "settings_prefs".
 */
object QualityPickers {
    @Composable
    @JvmStatic
    fun streaming(modifier: Modifier = Modifier) {
        // "auto" is listed first, so it counts as chosen while nothing is saved under
        // "streaming_quality".
        picker(
            modifier, R.string.setup_quality_streaming, "streaming_quality",
            listOf(
                "auto" to R.string.setup_quality_auto, "low" to R.string.setup_quality_low,
                "normal" to R.string.setup_quality_normal, "high" to R.string.setup_quality_high,
                "very_high" to R.string.setup_quality_very_high,
            ),
        )
    }

    @Composable
    @JvmStatic
    fun download(modifier: Modifier = Modifier) {
        // "CD" is listed first, so it counts as chosen until a download quality is picked. The
        // values stored are "CD", "HI_RES" and "SMALL".
        picker(
            modifier, R.string.setup_quality_download, "download_quality",
            listOf("CD" to R.string.setup_quality_cd, "HI_RES" to R.string.setup_quality_hi_res, "SMALL" to R.string.setup_quality_small),
        )
    }

    /** One radio row per option; the first option counts as chosen until one is picked. */
    @Composable
    private fun picker(modifier: Modifier, title: Int, key: String, options: List<Pair<String, Int>>) {
        // This is the same "settings_prefs" file that the hide-podcasts setting writes to.
        val prefs = LocalContext.current.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE)
        // The value is read only when the picker first composes, because remember has no key. A
        // saved value that matches no option leaves every row unselected.
        var chosen by remember { mutableStateOf(prefs.getString(key, null) ?: options.first().first) }
        val text = Color(AppColors.textPrimary.toULong())
        val muted = Color(AppColors.textSecondary.toULong())
        val radio = RadioButtonDefaults.colors(selectedColor = Color(AppColors.accent().toULong()), unselectedColor = muted)
        Column(modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
            Text(stringResource(title), color = muted, style = MaterialTheme.typography.titleMedium)
            for ((value, label) in options) {
                // One lambda serves both the row and its radio button, so tapping either updates
                // the state and the preference the same way.
                val pick = {
                    chosen = value
                    prefs.edit().putString(key, value).apply()
                }
                // selectable makes the whole row the tap target and reports its selected state for
                // accessibility.
                Row(
                    Modifier.fillMaxWidth().selectable(selected = chosen == value, onClick = pick),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = chosen == value, onClick = pick, colors = radio)
                    Text(stringResource(label), color = text)
                }
            }
        }
    }
}
