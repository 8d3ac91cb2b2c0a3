package unnamed

import android.os.Looper
import android.provider.Settings
import app.galnezo.host.android.TestAudio
import app.galnezo.start.StandIns
import com.music.spotui.data.entity.SongsModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Stubs
import stubs.spotify.SignInPage
import stubs.spotify.SpotifyStub

/**
 * The page engine (PlaybackController4) mirrors the phone's song on the account's Connect player
 * (Kitchen Speaker); a song picked there is followed by the phone's player; this phone's Spotify app
 * taking playback is pulled back, but a fourth time within 60 s it keeps it and the local player stops.
 */
@RunWith(RobolectricTestRunner::class)
class MirrorTakeoverTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()

        const val KITCHEN = "d0000000000000000000000000000000000000001"
        const val PHONE_APP = "d0000000000000000000000000000000000000009"
        const val BEDROOM = "d0000000000000000000000000000000000000002"
    }

    @After
    fun autoplayBack() = AutoplaySettings.setEnabled(ServiceLocator.context(), true)

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun theMirrorFollowsTheSpeakerAndPullsThisPhonesSpotifyAppBackThreeTimesAMinute() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { AppServices.spotifyClient?.hasCachedToken() == true }
        val context = ServiceLocator.context()
        Settings.Global.putString(context.contentResolver, Settings.Global.DEVICE_NAME, "Ana's Pixel")
        SpotifyStub.addDevice(PHONE_APP, "Ana's Pixel", "Smartphone")
        SpotifyStub.transfer("ana", KITCHEN)
        PlayerChannel.set(context, "spotify")
        NativeAudioEngine.pauseAside("test")
        val engine = PlaybackEngines.selectEngine() as PlaybackController4
        ConnectMirrorSettings.setEnabled(context, true)
        // Robolectric's audio track plays a song out at once: the queue must not go on in a radio.
        AutoplaySettings.setEnabled(context, false)
        val file = TestAudio.wav(File(context.cacheDir, "harbour.wav"), 60)
        val song = SongsModel(id = 5, title = "Harbour Lights", album = "Shore", singer = "Mira Vale", coverUri = "",
            url = file.toURI().toString(), spotifyTrackId = "track00000000000000005", durationMs = 60_000L, albumId = "")
        val next = SongsModel(id = 1, title = "Aurora Road", album = "Northern Lights", singer = "Mira Vale", coverUri = "",
            url = TestAudio.wav(File(context.cacheDir, "aurora.wav"), 60).toURI().toString(),
            spotifyTrackId = "track00000000000000001", durationMs = 60_000L, albumId = "")
        PlaybackController.play(song.url, "Test", listOf(song, next))
        until { engine.isSyncing }
        assertEquals(KITCHEN, engine.session.deviceId)

        // Aurora Road picked on the Kitchen Speaker itself: the phone's player follows to it.
        runBlocking {
            AppServices.spotifyClient!!.requestWithDefaults("PUT", "https://api.spotify.com/v1/me/player/play",
                "{\"uris\":[\"spotify:track:track00000000000000001\"]}")
        }
        until { ConfigFlow.currentTrack()?.let(ConfigFlow::keyOf) == "track00000000000000001" }
        assertEquals("spotify:track:track00000000000000001 picked on the Connect player: the phone follows", engine.status.note)

        for (pull in 1..3) {
            Stubs.REQUESTS.clear()
            SpotifyStub.transfer("ana", PHONE_APP)
            until { Stubs.REQUESTS.any { it.startsWith("PUT api.spotify.com /v1/me/player/play?device_id=$KITCHEN") } }
            assertEquals("this phone's Spotify app (Ana's Pixel) took spotify:track:track00000000000000001: " +
                "pulled back to the page, the song goes on here", engine.status.note)
            // The pull back's 10 s of grace pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        }

        SpotifyStub.transfer("ana", PHONE_APP)
        until { !engine.isSyncing }
        assertEquals("Ana's Pixel took playback: the local player stops", engine.status.note)
        assertTrue(ConfigFlow.isPaused())
    }

    /** Ben signs in over Ana while her song is mirrored on the Kitchen Speaker: his playback on Bedroom TV takes no song off the phone, and his mirror plays there. */
    @Test
    fun anotherAccountSigningInEndsTheMirrorOfTheOneBefore() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { AppServices.spotifyClient?.hasCachedToken() == true && SpotifyIntegration.session.account.state.value.id == "ana" }
        val context = ServiceLocator.context()
        SpotifyStub.transfer("ana", KITCHEN)
        PlayerChannel.set(context, "spotify")
        NativeAudioEngine.pauseAside("test")
        val engine = PlaybackEngines.selectEngine() as PlaybackController4
        ConnectMirrorSettings.setEnabled(context, true)
        AutoplaySettings.setEnabled(context, false)
        // Not the other test's songs: Ana's player, left on this one, would have it in step already.
        val song = SongsModel(id = 6, title = "Paper Boats", album = "Shore", singer = "Mira Vale", coverUri = "",
            url = TestAudio.wav(File(context.cacheDir, "paper.wav"), 60).toURI().toString(),
            spotifyTrackId = "track00000000000000006", durationMs = 60_000L, albumId = "")
        PlaybackController.play(song.url, "Test", listOf(song))
        until { engine.isSyncing && engine.session.deviceId == KITCHEN }

        try {
            Stubs.REQUESTS.clear()
            SpotifyStub.transfer("ben", BEDROOM)
            assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ben"))
            until(3000) { Stubs.REQUESTS.any { it.startsWith("PUT api.spotify.com /v1/me/player/play") } }
            assertTrue(Stubs.REQUESTS.toString(), Stubs.REQUESTS.any { it.startsWith("PUT api.spotify.com /v1/me/player/play?device_id=$BEDROOM") })
            assertFalse(ConfigFlow.isPaused())
        } finally {
            ConnectMirrorSettings.setEnabled(context, false)
            ConfigFlow.player?.pause()
            // The other test starts from Ana signed in.
            SignInPage.signIn(page.getWebView(), page.e(), "ana")
            until { SpotifyIntegration.session.account.state.value.id == "ana" }
        }
    }
}
