package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Stubs
import stubs.spotify.SignInPage

/** J11: a sign-in on the web player's page signs the app in; its client then reads the account's data. */
@RunWith(RobolectricTestRunner::class)
class SpotifySignInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = Stubs.start()

        fun awaitAccount(id: String) {
            val deadline = System.currentTimeMillis() + 10_000
            while (SpotifyIntegration.session.account.state.value.id != id && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals(id, SpotifyIntegration.session.account.state.value.id)
        }
    }

    @Test
    fun signingInOnThePageMakesTheAccountActiveAndTheClientReadsItsLibrary() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        awaitAccount("ana")

        assertEquals(AccountEntry("ana", "Ana Lind"), page.accountStore.accountState.value.active)
        assertTrue(Stubs.REQUESTS.contains("GET open.spotify.com /api/token"))
        assertTrue(Stubs.REQUESTS.contains("POST clienttoken.spotify.com /v1/clienttoken"))
        val library = runBlocking { ArtistRepository(page.context).library() }
        assertEquals(
            listOf("Liked Songs", "Morning Drive", "Rainy Sundays", "Indie Mix", "Northern Lights"),
            library.map { it.name },
        )
    }

    @Test
    fun aCookieTheWebPlayerDoesNotKnowLeavesTheAppSignedOut() {
        val page = ApiProvider.e()
        page.e().setCookie("https://open.spotify.com/", "sp_dc=expired; Domain=.spotify.com")
        val errors = ArrayList<String>()
        SpotifyIntegration.session.errorListener = { message, error -> errors += message + ": " + error?.message }
        SpotifyIntegration.session.login()

        assertEquals("login: the session cookie is not signed in", errors.last())
        assertEquals("", SpotifyIntegration.session.account.state.value.id)
    }
}
