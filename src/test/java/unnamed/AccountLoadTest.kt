/*
 * Checks the library screen's account sheet against the session. Before sign-in it shows the
 * generic spotify_user label; after sign-in it shows the account's name and plan; after a logout
 * it shows the generic label again. libraryScreen hosts the library route in a fresh activity.
 * Both tests sign in through SignInPage and then poll the session's account id while idling the
 * UI, before they open the sheet.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import app.revera.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.Stubs
import stubs.spotify.SignInPage

/**
 * The account sheet shows the account AccountLoader loads (its name and plan), loaded again
 * when the account changes; signed out the load fails and the sheet names no one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountLoadTest {
    /**
     * Stubs.start runs once for the whole class, before any test.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    /** Compose's main dispatch, which Robolectric's looper reset between tests drops (Screen.restartComposeMain). */
    @Before
    fun restartComposeMain() {
        Screen.restartComposeMain()
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun theSheetShowsTheAccountLoadedAgainOnceSignedIn() {
        val activity = libraryScreen()
        val screen = Screen(activity)
        val account = activity.getString(R.string.account_title)
        // Signed out the load fails: the sheet names no one.
        assertTrue(screen.tap(account))
        screen.awaitText(activity.getString(R.string.spotify_user))
        // Closes the sheet and lets 500 ms of UI work settle, so the next tap opens it anew after
        // the sign-in.
        screen.back()
        Screen.idle(500)

        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        // Up to 3000 rounds of a 20 ms sleep plus a 20 ms UI idle. The loop breaks once the id
        // matches and does not fail by itself.
        for (i in 0 until 3000) {
            if (SpotifyIntegration.session.account.state.value.id == "ana") break
            Thread.sleep(20)
            Screen.idle(20)
        }
        assertTrue(screen.tap(account))
        screen.awaitText("Ana Lind")
        // The plan line comes from the loaded account data, shown beside the name.
        screen.awaitText("Spotify plan: Free")
    }

    @Test
    fun signedOutTheSheetNamesNoOneAgain() {
        val activity = libraryScreen()
        val screen = Screen(activity)
        val account = activity.getString(R.string.account_title)
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        for (i in 0 until 3000) {
            if (SpotifyIntegration.session.account.state.value.id == "ana") break
            Thread.sleep(20)
            Screen.idle(20)
        }
        assertTrue(screen.tap(account))
        screen.awaitText("Ana Lind")
        screen.back()
        Screen.idle(500)

        // logout takes the Application. The loop then waits, up to 1500 idles of 20 ms, until the
        // session's account equals a freshly built default Account.
        SessionManager.logout(activity.application)
        for (i in 0 until 1500) {
            if (SpotifySession.Account() == SpotifyIntegration.session.account.state.value) break
            Screen.idle(20)
        }
        assertTrue(screen.tap(account))
        screen.awaitText(activity.getString(R.string.spotify_user))
        // The earlier account's name must be gone from every text on the screen, not merely joined
        // by the generic label.
        assertFalse(screen.texts().contains("Ana Lind"))
    }

    /** An activity showing the library screen alone, once its Account entry shows. */
    private fun libraryScreen(): ComponentActivity {
        // setup drives the activity through its lifecycle before the Compose content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "library") {
                composable("library") { SpotifyUiUtils.drawLibraryScreen(nav, currentComposer, 0) }
            }
        }
        // Returns only once the Account entry is on screen, so callers can tap it at once.
        Screen(activity).awaitText(activity.getString(R.string.account_title))
        return activity
    }
}
