package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

/** The navigation host under the root, and the root's corner radius (null while effects are off). */
object RootHost {
    @JvmField
    val cornerRadius = compositionLocalOf<CornerRadiusOverride?> { null }

    /**
     * Hosts the app's screens. The graph builder with the app's routes is not in the sources
     * (JOBS §3 lists the route names), so only the "home" start route is registered, empty: no
     * route's screen is in the build. The phone home's composable is not in the tree; the library
     * tab's (SpotifyUiUtils.drawLibraryScreen) and the extension routes' piece of the builder
     * (ActionDispatcher3 kind 27, over SetupScreens.composableDestination) are left out.
     */
    @JvmStatic
    @Composable
    fun content(navController: NavHostController, modifier: Modifier) {
        NavHost(navController, startDestination = "home", modifier = modifier) {
            composable("home") {}
        }
    }
}
