package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import com.music.spotui.data.entity.ArtistsModel
import com.music.spotui.data.entity.LibraryEntry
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

/** J13: Settings > Accounts lists the accounts kept on the phone and adds, removes and signs out through SessionManager. */
@RunWith(RobolectricTestRunner::class)
class AccountRowsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = Stubs.start()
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
    fun theAccountsRowsAddRemoveAndSignOut() {
        val controller = ApiProvider.e()
        controller.accountStore.update { AccountState2() }
        signIn("ana")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        val screen = Screen(activity)
        assertTrue(screen.tap(activity.getString(R.string.accounts_title)))
        Screen.idle(200)
        val active = activity.getString(R.string.accounts_active)
        assertTrue(screen.texts().toString(), screen.texts().contains("ana"))
        assertEquals(screen.texts().toString(), listOf("ana", active), screen.texts().let { it.subList(it.indexOf("ana"), it.indexOf("ana") + 2) })

        assertTrue(screen.tap(activity.getString(R.string.accounts_add))) // the sign-in page opens
        assertEquals(SignInController.LOGIN_URL, shadowOf(controller.getWebView()).lastLoadedUrl)
        signIn("ben")
        val library = LibraryViewModel() // the library behind the sheet
        val names = { ((library.entriesFlow.value as? PageLoaded)?.data as? List<*>).orEmpty().map { (it as LibraryEntry).name } +
            (library.selectionFlow.value as List<*>).map { (it as ArtistsModel).name } }
        until { screen.texts().contains("ben") && names().containsAll(listOf("Ben's Favourites", "Kofi Arden")) }
        assertTrue(names().toString(), names().containsAll(listOf("Ben's Favourites", "Kofi Arden")))
        assertEquals(screen.texts().toString(), listOf("ben", active), screen.texts().let { it.subList(it.indexOf("ben"), it.indexOf("ben") + 2) })
        assertTrue(screen.texts().contains("ana"))

        assertTrue(screen.tap(activity.getString(R.string.accounts_remove, "ana")))
        until { !screen.texts().contains("ana") }
        assertFalse(screen.texts().toString(), screen.texts().contains("ana"))

        assertTrue(screen.tap(activity.getString(R.string.accounts_sign_out)))
        until { SpotifyIntegration.session.account.state.value.id == "" && !screen.texts().contains("ben") }
        assertEquals("", SpotifyIntegration.session.account.state.value.id)
        assertFalse(screen.texts().toString(), screen.texts().contains("ben"))
        // The library lists none of Ben's entries, as signed out from the start (not what an offline refresh keeps).
        // Signed out each of its reads waits 20 s for the page's token, one after another (the library, its artists, ...).
        until(180_000) { names().none { it == "Ben's Favourites" || it == "Kofi Arden" } }
        assertEquals(listOf<String>(), names().filter { it == "Ben's Favourites" || it == "Kofi Arden" })
        shadowOf(Looper.getMainLooper()).idle()
    }
}
