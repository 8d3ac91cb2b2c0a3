@file:JvmName("ep0")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The settings rows the row factories (SettingsCardFactory, and under other names SettingsContentLambda
// and StreamingQualityDialog) call: a switch row and a click row. Colours are packed Color longs.

/**
 * Switch row: title, optional detail, and a switch. Tapping the row or the switch hands the
 * opposite of [checked] to [onCheckedChange]; [enabled] false greys the row and ignores taps.
 * [color] is the switch's checked colour (0 = the accent).
 */
@Composable
fun j(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    subtitle: String? = null,
    enabled: Boolean = true,
    color: Long = 0L,
) {
    val accent = Color((if (color == 0L) AppColors.accent() else color).toULong())
    Row(
        Modifier.fillMaxWidth().heightIn(min = 56.dp)
            .clickable(enabled = enabled) { onCheckedChange(!checked) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RowTexts(title, subtitle, enabled, Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(checkedTrackColor = accent),
        )
    }
}

/**
 * Click row: title, optional detail ([subtitle]) and trailing value text ([value]); [chevron] adds
 * an arrow for rows that open another screen. [enabled] false greys the row and ignores taps.
 * Slots 1, 3, 6, 8 and 10 are left at their defaults by every caller in the tree, and what they
 * held is not in it; they are kept only for the callers' argument positions.
 */
@Composable
fun h(
    title: String,
    slot1: Any? = null,
    subtitle: String? = null,
    slot3: Any? = null,
    value: String? = null,
    chevron: Boolean = false,
    slot6: Boolean = false,
    enabled: Boolean = true,
    slot8: Long = 0L,
    onClick: (() -> Unit)? = null,
    slot10: Any? = null,
) {
    Row(
        Modifier.fillMaxWidth().heightIn(min = 56.dp)
            .clickable(enabled = enabled && onClick != null) { onClick?.invoke() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RowTexts(title, subtitle, enabled, Modifier.weight(1f))
        if (value != null) {
            Text(value, color = Color(AppColors.textSecondary.toULong()), modifier = Modifier.padding(start = 8.dp))
        }
        if (chevron) {
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, Modifier.width(24.dp), tint = Color(AppColors.textSecondary.toULong()))
        }
    }
}

@Composable
private fun RowTexts(title: String, subtitle: String?, enabled: Boolean, modifier: Modifier) {
    val alpha = if (enabled) 1f else 0.5f
    Column(modifier.padding(end = 12.dp)) {
        Text(title, color = Color(AppColors.textPrimary.toULong()).copy(alpha = alpha))
        if (subtitle != null) {
            Text(subtitle, color = Color(AppColors.textSecondary.toULong()).copy(alpha = alpha))
        }
    }
}

/**
 * Adds a section to builder: key, optional title and detail strings, and the rows content adds to a
 * ContentBuilder. icon and flags are left as the callers pass them (null, their defaults mask).
 */
fun addSection(builder: ComposeBuilder, key: String, icon: Any?, title: Int?, detail: Int?, content: Function1<ContentBuilder, Unit>, flags: Int) {
    val rows = ContentBuilder()
    content(rows)
    builder.sections.add(ComposeBuilder.Section(key, title, detail, ArrayList<Any?>(rows.items)))
}

/** Adds a section of one row, item (a composable lambda), under key. */
fun addItem(builder: ComposeBuilder, key: String, item: Any) {
    builder.sections.add(ComposeBuilder.Section(key, null, null, listOf(item)))
}
