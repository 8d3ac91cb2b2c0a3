package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Loading stand-ins drawn while content is not there. */
object ProgressComposables {
    /** A plain area in the content colour at alpha, where content will be. */
    @Composable
    @JvmStatic
    fun placeholder(modifier: Modifier = Modifier, alpha: Float) {
        Box(modifier.background(MaterialTheme.colorScheme.onSurface.copy(alpha = alpha)))
    }
}
