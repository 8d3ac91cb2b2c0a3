package unnamed

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Stubs
import stubs.spotify.SignInPage

/**
 * The autoplay fetches (RadioUriFetcher, RadioTracksFetcher): an ended session's last song seeds
 * its radio, the mix playlist the stand-in makes from it, whose first page gives the next songs; a
 * seed without a radio is an error the caller logs.
 */
@RunWith(RobolectricTestRunner::class)
class SongRadioFetchTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    private fun ended(uri: String) = SessionInfo(uri, "", "", "", null, 0L, false, 0L, 0L, null, true, emptyList(), null, 1.0)

    @Test
    fun anEndedSongsRadioGivesTheNextSongs() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AppServices.spotifyClient?.hasCachedToken() == true) break
            Thread.sleep(20)
        }
        val session = AppServices.session()
        runBlocking {
            val radio = radioUriFetcher(session, ended("spotify:track:track00000000000000005"))
            assertEquals("spotify:playlist:playlist00000000000001", radio)
            val next = radioTracksFetcher(session, radio).map { it.uri }
            assertEquals(listOf("spotify:track:track00000000000000001", "spotify:track:track00000000000000005"), next.take(2))
            assertEquals("radio unavailable",
                runCatching { radioUriFetcher(session, ended("spotify:track:nowhere")) }.exceptionOrNull()?.message)
        }
    }
}
