package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Small pieces of the library screen. */
object ComposeModifiers {
    /** The message an empty list shows in its place (library_empty). */
    @JvmStatic
    @Composable
    fun emptyMessage(text: String) {
        Text(text, color = Color(AppColors.textSecondary.toULong()), fontSize = 14.sp)
    }
}
