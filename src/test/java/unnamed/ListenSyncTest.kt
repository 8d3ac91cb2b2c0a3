package unnamed

import android.os.Looper
import app.galnezo.host.android.TestAudio
import com.music.spotui.data.entity.SongsModel
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Stubs
import stubs.spotify.SignInPage

/**
 * PlaybackEngines: the engine follows the channel and the native engine's setting; the page
 * engine mirrors a Spotify song the queue player plays on the account's player, and a switch of
 * channel ends the mirror.
 */
@RunWith(RobolectricTestRunner::class)
class ListenSyncTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    @After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
        NativeAudioEngine.pausedUntil = 0L
        ConnectMirrorSettings.setEnabled(ServiceLocator.context(), false)
        PlayerChannel.set(ServiceLocator.context(), "spotify")
    }

    @Test
    fun theEngineFollowsTheChannelAndMirrorsASpotifySong() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { AppServices.spotifyClient?.hasCachedToken() == true }
        val context = ServiceLocator.context()
        PlayerChannel.set(context, "spotify")
        PlaybackEngines.selectEngine()
        assertEquals("spotify:engine", PlaybackEngines.lastEngineKey)

        // Left aside, the native engine gives way to the page's engine.
        NativeAudioEngine.pauseAside("test")
        val engine = PlaybackEngines.selectEngine()
        assertEquals("spotify", PlaybackEngines.lastEngineKey)
        // The Connect mirror setting starts the channel's engine.
        ConnectMirrorSettings.setEnabled(context, true)
        val file = TestAudio.wav(File(context.cacheDir, "harbour.wav"), 20)
        val song = SongsModel(id = 5, title = "Harbour Lights", album = "Shore", singer = "Mira Vale", coverUri = "",
            url = file.toURI().toString(), spotifyTrackId = "track00000000000000005", durationMs = 20_000L, albumId = "")
        PlaybackController.play(song.url, "Test", listOf(song))
        until { engine.isSyncing && engine.status.uri != null }
        assertTrue(Stubs.REQUESTS.contains("PUT api.spotify.com /v1/me/player/play"))
        assertEquals("spotify:track:track00000000000000005", engine.status.uri)

        // Turned off, the mirror ends and stays off; on again, it mirrors the song again.
        ConnectMirrorSettings.setEnabled(context, false)
        assertFalse(engine.isSyncing)
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(engine.isSyncing)
        assertEquals(ListenSync.OFF, engine.status.note)
        ConnectMirrorSettings.setEnabled(context, true)
        until { engine.isSyncing }

        // The "none" channel has no engine: the page's engine is told and ends its mirror.
        PlayerChannel.set(context, "none")
        assertSame(NoneEngine, PlaybackEngines.selectEngine())
        assertFalse(engine.isSyncing)
        assertEquals("the mirror moves to the page (the native engine is off or left aside)", engine.status.note)
    }
}

/** Idles the main looper until [check] holds, for up to 30 s or [steps] x 20 ms (ListenSyncTest, MirrorTakeoverTest). */
internal fun until(steps: Int = 1500, check: () -> Boolean) {
    for (i in 0 until steps) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(20)
    }
}
