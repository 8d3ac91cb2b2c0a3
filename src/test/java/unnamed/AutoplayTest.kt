package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Stubs
import stubs.spotify.SignInPage

/**
 * J26 autoplay (AutoplayRadioContinuation): the native engine's session, connected on the song its
 * context ended with, plays that song's radio from the radio's first other song; a session that moved
 * on meanwhile is left alone.
 */
@RunWith(RobolectricTestRunner::class)
class AutoplayTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    private fun report(session: PlaybackController3, uri: String): SessionInfo {
        session.handlePlayerEvent(PlayerEvent("phone", PlayerState(TrackMetadata(uri), "TRACK")))
        return session.connectedFlow.value!!
    }

    private fun log() = synchronized(NativeAudioEngine.logBuffer) { NativeAudioEngine.logBuffer.joinToString("\n") }

    @Test
    fun anEndedSongGoesOnInItsRadio() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until { AppServices.spotifyClient?.hasCachedToken() == true }
        val session = runBlocking { NativeAudioEngine.ensureInitialized() }
        val play = "command play {\"uri\":\"spotify:playlist:playlist00000000000001\",\"track_uri\":\"spotify:track:track00000000000000001\"}"

        val ended = report(session, "spotify:track:track00000000000000005")
        runBlocking { session.AutoplayRadioContinuation(ended, AppServices.session()) }
        assertTrue(log(), log().contains(play))

        // The page reported another song before the radio came: it is not overridden.
        synchronized(NativeAudioEngine.logBuffer) { NativeAudioEngine.logBuffer.clear() }
        val stale = report(session, "spotify:track:track00000000000000005")
        report(session, "spotify:track:track00000000000000002")
        runBlocking { session.AutoplayRadioContinuation(stale, AppServices.session()) }
        assertFalse(log(), log().contains("command play"))
    }
}
