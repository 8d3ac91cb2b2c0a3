package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Statics the Java files call on CopyLinkIcons (R8 merged them into one class). */
object CopyLinkIcons {
    /** One entry of the immersive account sheet (AccountContent kind 0): a full-width tappable line. */
    @JvmStatic
    @Composable
    fun menuItem(text: String, onClick: () -> Unit) {
        Text(
            text,
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = AppTheme.horizontalPadding.dp, vertical = 16.dp),
            style = AppTheme.typography().body.copy(color = Color(AppTheme.primaryTextColor.toULong())),
        )
    }
}
