package unnamed

import app.galnezo.start.StandIns
import com.music.spotui.data.entity.AccountModel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.galnezo.start.Screen
import stubs.Stubs
import stubs.spotify.SignInPage
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A sign-in on the web player's page signs the app in; its client then reads the account's data (the library, the account's loader). */
@RunWith(RobolectricTestRunner::class)
class SpotifySignInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = Stubs.start()

        fun awaitAccount(id: String) {
            // A login goes to the network three times or more: up to a minute on a slow machine.
            val deadline = System.currentTimeMillis() + 60_000
            while (SpotifyIntegration.session.account.state.value.id != id && System.currentTimeMillis() < deadline) Thread.sleep(20)
            // What the app last logged tells why, where only the failure's line is seen.
            assertEquals(synchronized(Log2.entries) { Log2.entries.takeLast(12).joinToString(" | ") }, id, SpotifyIntegration.session.account.state.value.id)
        }
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun signingInOnThePageMakesTheAccountActiveAndTheClientReadsItsLibrary() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        awaitAccount("ana")

        assertEquals(AccountEntry("ana", "ana"), page.accountStore.accountState.value.active)
        assertTrue(Stubs.REQUESTS.contains("GET open.spotify.com /api/token"))
        assertTrue(Stubs.REQUESTS.contains("POST clienttoken.spotify.com /v1/clienttoken"))
        val library = runBlocking { ArtistRepository(page.context).library() }
        assertEquals(
            listOf("Liked Songs", "Weekend", "Morning Drive", "Rainy Sundays", "Indie Mix", "Northern Lights"),
            library.map { it.name },
        )
        // The account's loader: her name and plan (the picture is the widest of her images, she has none).
        assertEquals(PageLoaded(AccountModel("Ana Lind", "", "", "Free")), loadAccount(ArtistRepository(page.context)).last())
    }

    private fun loadAccount(repository: AccountRepository): List<Any> =
        runBlocking { flow<Any> { with(AccountLoader(repository)) { this@flow.invoke() } }.toList() }

    @Test
    fun aCookieTheWebPlayerDoesNotKnowLeavesTheAppSignedOut() {
        val page = ApiProvider.e()
        page.e().setCookie("https://open.spotify.com/", "sp_dc=expired; Domain=.spotify.com")
        val errors = ArrayList<String>()
        val listener = SpotifyIntegration.session.errorListener
        SpotifyIntegration.session.errorListener = { message, error -> errors += message + ": " + error?.message }
        try {
            SpotifyIntegration.session.login()
        } finally {
            SpotifyIntegration.session.errorListener = listener
        }

        assertEquals("login: the session cookie is not signed in", errors.last())
        assertEquals("", SpotifyIntegration.session.account.state.value.id)
        // Signed out, the account's loader stops at the session's error.
        val states = loadAccount(ArtistRepository(page.context))
        assertTrue(states[0] is LoadingState)
        assertEquals(ErrorState(page.context.getString(app.revera.R.string.metadata_signed_out)), states[1])
    }

    /** The start's login of an expired session answers only after Ana signed in on the page: she stays signed in. */
    @Test
    fun aSignInWhileTheStartsLoginWaitsStaysSignedIn() {
        val page = ApiProvider.e()
        page.e().setCookie("https://open.spotify.com/", "sp_dc=expired; Domain=.spotify.com")
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        val standIn = StandIns.hold("open.spotify.com", "/api/token", held, release)
        val status = SpotifyIntegration.session.statusListener
        val signedIn = CountDownLatch(1)
        SpotifyIntegration.session.statusListener = { s, e -> if (s == "signed in") signedIn.countDown(); status?.invoke(s, e) }
        try {
            val start = SpotifyIntegration.scope.launch(block = SpotifyResumeJob(page.context, null))
            assertTrue(held.await(60, TimeUnit.SECONDS))
            assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
            signedIn.await(3, TimeUnit.SECONDS) // her login ends now, or only after the start's (behind it)
            release.countDown()
            runBlocking { start.join() }
        } finally {
            release.countDown()
            SpotifyIntegration.session.statusListener = status
            Stubs.serve("open.spotify.com", standIn)
        }
        awaitAccount("ana")
    }

    /** A sign-out while a request asks the web player's page for Ana's token (hers expired, the page does not answer here) leaves the main thread free; the token goes once the ask ends. */
    @Test
    fun aSignOutWhileARequestAsksThePageForTheTokenLeavesTheMainThreadFree() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        awaitAccount("ana")
        val client = AppServices.spotifyClient!!
        val stored = JSONObject(client.storage.load(client.webStorageKey())!!).put("expiresAtMs", 0L)
        client.storage.store(client.webStorageKey(), stored.toString())
        runBlocking { client.tokenMutex.withLock { client.accessToken = null } }
        val status = SpotifyIntegration.session.statusListener
        val signedOut = CountDownLatch(1)
        SpotifyIntegration.session.statusListener = { s, e -> if (s == "signed out") signedOut.countDown(); status?.invoke(s, e) }
        // The sign-out's run on the main thread is bounded: held past 30 s, it is interrupted.
        val main = Thread.currentThread()
        val idled = CountDownLatch(1)
        try {
            Thread { runCatching { runBlocking { client.fetchJson("https://api.spotify.com/v1/me") } } }.start()
            val deadline = System.currentTimeMillis() + 60_000
            while (!client.tokenMutex.isLocked && System.currentTimeMillis() < deadline) Thread.sleep(10)
            assertTrue(client.tokenMutex.isLocked)

            Thread { if (!idled.await(30, TimeUnit.SECONDS)) main.interrupt() }.start()
            SessionManager.logout(page.context)
            Screen.idle(50)
            idled.countDown()
            assertEquals("", SpotifyIntegration.session.account.state.value.id)
            // The ask ends at its timeout once the main thread has run its call into the page, as a phone's keeps running.
            val until = System.currentTimeMillis() + 60_000
            while (!signedOut.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < until) shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(0L, signedOut.count)
            assertEquals(null, client.accessToken)
        } finally {
            idled.countDown()
            Thread.interrupted()
            SpotifyIntegration.session.statusListener = status
        }
    }
}
