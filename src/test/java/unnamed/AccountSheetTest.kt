package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * §3.2: the library's account button opens the account sheet in a window above the library; back
 * closes it; its Settings entry closes it and opens settings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSheetTest {
    @Test
    fun theAccountButtonOpensTheSheetAndSettingsOpensSettings() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "library") {
                composable("library") { SpotifyUiUtils.drawLibraryScreen(nav, currentComposer, 0) }
                composable("settings") {}
            }
        }
        Screen.idle(500)
        val screen = Screen(activity)
        val account = activity.getString(R.string.account_title)
        val settings = activity.getString(R.string.settings_title)
        assertFalse(screen.texts().contains(settings))

        assertTrue(screen.tap(account))
        Screen.idle(500)
        assertTrue(screen.texts().toString(), screen.texts().contains(settings))
        assertEquals(2, screen.roots().size)
        screen.back()
        Screen.idle(500)
        assertFalse(screen.texts().contains(settings))
        assertEquals("library", nav.currentDestination?.route)

        assertTrue(screen.tap(account))
        Screen.idle(500)
        assertTrue(screen.tap(settings))
        Screen.idle(500)
        assertEquals("settings", nav.currentDestination?.route)
        assertFalse(screen.texts().contains(settings))
    }
}
