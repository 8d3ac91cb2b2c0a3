package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The immersive look: the shell floats ImmersiveTabBarUi's tab bar, whose tabs open their routes; a page scrolled on folds it to Show tabs; none shows on the player. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImmersiveTabBarTest {
    @Test
    fun theImmersiveLookShowsItsTabBarAndItsTabsOpenTheirPages() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ThemeLookStore.setLook(activity, ThemeLook.IMMERSIVE)
        lateinit var navController: NavHostController
        activity.setContent {
            navController = rememberNavController()
            RootHost.content(navController, Modifier)
        }
        Screen.idle(500)
        val screen = Screen(activity)
        val library = activity.getString(R.string.navigationbar_musicappitems_yourlibrary_title)
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf(activity.getString(R.string.navigationbar_musicappitems_search_title), library)))

        assertTrue(screen.tap(library))
        Screen.idle(500)
        assertTrue(screen.texts().toString(), screen.texts().contains(activity.getString(R.string.library_chip_albums)))
        assertTrue(navController.currentDestination?.route == "library")

        // A page scrolled on folds the bar to its Show tabs control (composed only while the bar
        // is folded), which unfolds it.
        val show = activity.getString(R.string.immersive_expand_tab_bar)
        navController.navigate("settings")
        Screen.idle(500)
        assertFalse(screen.texts().toString(), screen.texts().contains(show))
        assertTrue(screen.scroll())
        Screen.idle(1000)
        assertTrue(screen.texts().toString(), screen.texts().contains(show))
        assertTrue(screen.tap(show))
        Screen.idle(1000)
        assertFalse(screen.texts().toString(), screen.texts().contains(show))

        navController.navigate("player")
        Screen.idle(500)
        assertFalse(screen.texts().toString(), screen.texts().contains(library))
    }
}
