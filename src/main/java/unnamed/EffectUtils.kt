/*
 * Holds one composable lambda, created once as a field: a rounded Add icon with no content
 * description, tinted with AppColors.white read as a packed color.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object EffectUtils {
    /** drawSubtitleRow's trailing button: add. */
    @JvmField
    val trailingIconContent: @Composable () -> Unit = {
        Icon(Icons.Rounded.Add, null, tint = Color(AppColors.white.toULong()))
    }
}
