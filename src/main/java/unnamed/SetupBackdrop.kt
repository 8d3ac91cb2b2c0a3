package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * SetupFlow's backdrop, cross-faded on the look: the immersive look lays a 0.35 black scrim over
 * the background (the artwork pager it sits on in AccountOverlay has no class in the tree yet);
 * the classic look draws nothing over its plain background.
 */
object SetupBackdrop {
    @JvmField
    val content: @Composable (Boolean) -> Unit = { glass ->
        if (glass) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)))
        }
    }
}
