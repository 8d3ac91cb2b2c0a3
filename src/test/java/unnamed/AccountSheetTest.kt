package unnamed

import android.content.Intent
import android.net.Uri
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * §3.2: the library's account button opens the account sheet in a window above the library; back
 * closes it; its Settings entry closes it and opens settings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSheetTest {
    private lateinit var nav: NavHostController

    /** The library screen in an activity of its own, with a settings route. */
    private fun library(): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "library") {
                composable("library") { SpotifyUiUtils.drawLibraryScreen(nav, currentComposer, 0) }
                composable("settings") {}
            }
        }
        Screen.idle(500)
        return activity
    }

    @Test
    fun theAccountButtonOpensTheSheetAndSettingsOpensSettings() {
        val activity = library()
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

    /** The sheet's Account page goes to the browser; the app's link filter takes only the pages it opens (it claimed every spotify.com page, so the app could open itself and show nothing). */
    @Test
    fun theAccountPageIsNotOpenedByTheAppItself() {
        val activity = library()
        val screen = Screen(activity)
        assertTrue(screen.tap(activity.getString(R.string.account_title)))
        Screen.idle(500)
        assertTrue(screen.texts().toString(), screen.tap(activity.getString(R.string.account_page_title) + "  ↗"))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("https://www.spotify.com/account/overview/", opened.dataString)
        assertTrue(activity.packageManager.queryIntentActivities(opened, 0).none { it.activityInfo.packageName == activity.packageName })
        val album = Intent(Intent.ACTION_VIEW, Uri.parse("https://open.spotify.com/intl-de/album/album00000000000000001?si=abc123"))
        assertTrue(activity.packageManager.queryIntentActivities(album, 0).any { it.activityInfo.packageName == activity.packageName })
    }
}
