package unnamed

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** The layer the root draws above its navigation host; its parts are not in the sources, so it draws nothing. */
object OverlayLayer {
    @JvmStatic
    @Composable
    fun render(navController: NavHostController) {
    }
}
