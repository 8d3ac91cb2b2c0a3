/*
 * Checks that a signed-in session's lyrics end as LyricsMissing in two cases: first with the
 * stubs.offline system property set, then with the lyrics endpoint answering 503. The sign-in and
 * the wait for a cached token come first, so that the signed-in lookup is actually tried. Each
 * case restores its property or handler in finally, so a failing assertion does not leak into
 * later tests.
 */
package unnamed

import app.galnezo.start.StandIns
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Stubs
import stubs.spotify.SignInPage

/** Signed in, a song change without a network, or with Spotify refusing its lyrics: they do not come, and the lyrics are missing (the app goes on). */
@RunWith(RobolectricTestRunner::class)
class LyricsOfflineTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    @Test
    fun withoutANetworkOrRefusedTheLyricsAreMissing() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        // Waits up to 3000 ms for the client's cached token; the assertions below only mean
        // something once the signed-in path can run.
        until(3000) { AppServices.spotifyClient?.hasCachedToken() == true }
        System.setProperty("stubs.offline", "true")
        try {
            val vm = LyricsViewModel()
            vm.load(LyricsTrack("track00000000000000003", "Borealis", "Mira Vale", "Northern Lights", 245_000L))
            until { vm.stateFlow.value is LyricsData || vm.stateFlow.value is LyricsMissing }
            assertTrue(vm.stateFlow.value is LyricsMissing)
        } finally {
            System.clearProperty("stubs.offline")
        }

        // Spotify's lyrics refused (503): none are found, as offline.
        val spclient = StandIns.of("spclient.wg.spotify.com")
        // Fails only /color-lyrics/ paths and passes every other request to the saved handler,
        // which finally puts back.
        Stubs.serve("spclient.wg.spotify.com") { ex ->
            if (ex.requestURI.path.startsWith("/color-lyrics/")) Stubs.send(ex, 503, "text/plain", "") else spclient.handle(ex)
        }
        try {
            val vm = LyricsViewModel()
            vm.load(LyricsTrack("track00000000000000003", "Borealis", "Mira Vale", "Northern Lights", 245_000L))
            until { vm.stateFlow.value is LyricsData || vm.stateFlow.value is LyricsMissing }
            // A missing crash.log shows the 503 was handled, not only that the state ended up
            // missing.
            assertFalse("the app crashed", File(ServiceLocator.context().filesDir, "crash.log").exists())
            assertTrue(vm.stateFlow.value is LyricsMissing)
        } finally {
            Stubs.serve("spclient.wg.spotify.com", spclient)
        }
    }
}
