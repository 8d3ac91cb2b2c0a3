package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import com.music.spotui.data.entity.ArtistsModel
import com.music.spotui.data.entity.LibraryEntry
import org.chromium.support_lib_glue.SupportLibReflectionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Stubs
import stubs.spotify.SignInPage

/** Settings > Accounts lists the accounts kept on the phone and adds, switches, removes and signs out through SessionManager. */
@RunWith(RobolectricTestRunner::class)
class AccountRowsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() {
            Stubs.start()
            // The phone's WebView keeps a profile per account (SignInController.multiProfile), as a current WebView does.
            SupportLibReflectionUtil.install()
        }
    }

    @Before
    fun restartCompose() = Screen.restartComposeMain()

    /** Runs the main looper until [done] holds ([ms] at most, a minute unless told: a sign-in on a loaded machine). */
    private fun until(ms: Long = 60_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < deadline) {
            Screen.idle(32)
            Thread.sleep(20)
        }
    }

    private fun signIn(user: String) {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), user))
        until { SpotifyIntegration.session.account.state.value.id == user }
        assertEquals(synchronized(Log2.entries) { Log2.entries.takeLast(12).joinToString(" | ") }, user, SpotifyIntegration.session.account.state.value.id)
    }

    @Test
    fun theAccountsRowsAddSwitchRemoveAndSignOut() {
        val controller = ApiProvider.e()
        assertTrue(controller.multiProfile)
        controller.accountStore.update { AccountState2() }
        signIn("ana")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        val screen = Screen(activity)
        assertTrue(screen.tap(activity.getString(R.string.accounts_title)))
        Screen.idle(200)
        val active = activity.getString(R.string.accounts_active)
        val marked = { user: String -> screen.texts().let { it.indexOf(user) >= 0 && it.getOrNull(it.indexOf(user) + 1) == active } }
        assertTrue(screen.texts().toString(), marked("ana"))

        // Add account: Ana stays kept in her profile and the sign-in page opens in a new one.
        assertTrue(screen.tap(activity.getString(R.string.accounts_add)))
        until { shadowOf(controller.getWebView()).lastLoadedUrl == SignInController.LOGIN_URL }
        assertEquals(SignInController.LOGIN_URL, shadowOf(controller.getWebView()).lastLoadedUrl)
        signIn("ben")
        val library = LibraryViewModel() // the library behind the sheet
        val names = { ((library.entriesFlow.value as? PageLoaded)?.data as? List<*>).orEmpty().map { (it as LibraryEntry).name } +
            (library.selectionFlow.value as List<*>).map { (it as ArtistsModel).name } }
        until { marked("ben") && names().containsAll(listOf("Ben's Favourites", "Kofi Arden")) }
        assertTrue(names().toString(), names().containsAll(listOf("Ben's Favourites", "Kofi Arden")))
        assertTrue(screen.texts().toString(), marked("ben"))
        assertEquals(screen.texts().toString(), listOf("ana", "ben"), screen.texts().filter { it == "ana" || it == "ben" })

        // A tap on Ana makes her active again, from her own profile's cookies: her library.
        assertTrue(screen.tap("ana"))
        until { SpotifyIntegration.session.account.state.value.id == "ana" && marked("ana") && names().contains("Morning Drive") }
        assertEquals("ana", SpotifyIntegration.session.account.state.value.id)
        assertTrue(screen.texts().toString(), marked("ana"))
        assertTrue(names().toString(), names().contains("Morning Drive") && !names().contains("Ben's Favourites"))
        assertTrue(screen.texts().toString(), screen.texts().contains("ben"))

        assertTrue(screen.tap(activity.getString(R.string.accounts_remove, "ben")))
        until { !screen.texts().contains("ben") }
        assertFalse(screen.texts().toString(), screen.texts().contains("ben"))
        assertTrue(screen.texts().toString(), marked("ana"))

        assertTrue(screen.tap(activity.getString(R.string.accounts_sign_out)))
        until { SpotifyIntegration.session.account.state.value.id == "" && !screen.texts().contains("ana") }
        assertEquals("", SpotifyIntegration.session.account.state.value.id)
        assertFalse(screen.texts().toString(), screen.texts().contains("ana"))
        // The library lists none of Ana's entries, as signed out from the start (not what an offline refresh keeps).
        // Signed out each of its reads waits 20 s for the page's token, one after another (the library, its artists, ...).
        until(180_000) { names().none { it == "Morning Drive" } }
        assertEquals(listOf<String>(), names().filter { it == "Morning Drive" || it == "Ben's Favourites" })
        shadowOf(Looper.getMainLooper()).idle()
    }
}
