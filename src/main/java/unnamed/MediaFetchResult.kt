package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The context page's URI line (ContextPageComposable variant 2): the model's URI as plain text. */
object MediaFetchResult {
    @JvmStatic
    @Composable
    fun show(uri: String) {
        Text(uri, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = Color(AppTheme.secondaryTextColor.toULong()), style = AppTheme.typography().h)
    }
}
