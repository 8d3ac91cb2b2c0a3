package unnamed

import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.PlaybackService
import app.galnezo.host.android.TestAudio
import com.music.spotui.data.entity.SongsModel
import app.galnezo.start.StandIns
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.Stubs
import stubs.spotify.SignInPage

/**
 * Autoplay (AutoplayRadioContinuation): the native engine's session, connected on the song its
 * context ended with, plays that song's radio from the radio's first other song; a session that moved
 * on meanwhile is left alone. The queue player's queue running out does the same.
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

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun anEndedSongGoesOnInItsRadio() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { AppServices.spotifyClient?.hasCachedToken() == true }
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

    /** From the start: the queue player's last song ends, and its radio plays on (downloaded songs play). */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun aQueueThatRunsOutGoesOnInItsLastSongsRadio() = runsOutOnHarbourLights("Aurora Road")

    /** A song the person hid is not where the radio goes on: Aurora Road hidden, Harbour Lights' radio goes on with Slow Honey. */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun aHiddenSongIsNotWhereTheRadioGoesOn() {
        val app = ServiceLocator.context()
        HiddenSongs.hide(app, SongsModel(1, "Aurora Road", "", "", "", "spotify:track:track00000000000000001",
            "track00000000000000001", durationMs = 2_000L, albumId = ""))
        try {
            runsOutOnHarbourLights("Slow Honey")
        } finally {
            HiddenSongs.show(app, "track00000000000000001")
        }
    }

    /**
     * The car picks Slow Honey's song while the radio of Harbour Lights, which just ended, is looked up, and its album
     * still loads when the radio comes: the pick plays, the radio not over it (both answers held by the stand-ins).
     */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun aPickLoadingWhileTheRadioIsLookedUpPlays() {
        val radioHeld = CountDownLatch(1)
        val radioRelease = CountDownLatch(1)
        val albumHeld = CountDownLatch(1)
        val albumRelease = CountDownLatch(1)
        val log = { synchronized(Log2.entries) { Log2.entries.joinToString("\n") } }
        signedInWithDownloads()
        val spclient = StandIns.hold("spclient.wg.spotify.com", "seed_to_playlist", radioHeld, radioRelease)
        val api = StandIns.hold("api.spotify.com", "albums/album00000000000000003", albumHeld, albumRelease)
        try {
            synchronized(Log2.entries) { Log2.entries.clear() }
            val before = PlaybackController.pickLoad
            BrowseTree.handleCommand("t||spotify:track:track00000000000000005")
            TestAudio.until { radioHeld.count == 0L }
            val lookup = PlaybackController.pickLoad.takeIf { it !== before }
            BrowseTree.handleCommand("t|spotify:album:album00000000000000003|spotify:track:track00000000000000008")
            TestAudio.until { albumHeld.count == 0L }
            val album = PlaybackController.pickLoad!!
            radioRelease.countDown()
            // The radio's lookup has given way to the pick, or gone on over it (which cancels the album's load when it loads the radio).
            TestAudio.until { lookup?.isCancelled == true || album.isCancelled || "autoplay: continuing" in log() }
            albumRelease.countDown()
            TestAudio.until { PlaybackService.currentState?.title == "Slow Honey" && ConfigFlow.contextUri == "spotify:album:album00000000000000003" }
            assertFalse(log(), "autoplay: continuing in song radio" in log())
        } finally {
            radioRelease.countDown()
            albumRelease.countDown()
            Stubs.serve("spclient.wg.spotify.com", spclient)
            Stubs.serve("api.spotify.com", api)
            ConfigFlow.player?.release()
            ConfigFlow.player = null
            ConfigFlow.clearAll()
        }
    }

    /** The radio's playlist refused when its first song is played (the car's play path): the song plays without it, the app on. */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun aRadioWhosePlaylistIsRefusedPlaysOnWithoutIt() {
        signedInWithDownloads()
        val api = StandIns.of("api.spotify.com")
        Stubs.serve("api.spotify.com") { ex ->
            if (ex.requestURI.path.endsWith("/playlists/playlist00000000000001")) Stubs.send(ex, 503, "text/plain", "") else api.handle(ex)
        }
        BrowseTree.contextCache.clear()
        try {
            BrowseTree.handleCommand("t||spotify:track:track00000000000000005")
            TestAudio.until { PlaybackService.currentState?.title == "Harbour Lights" }
            val crashLog = File(ServiceLocator.context().filesDir, "crash.log")
            TestAudio.until { PlaybackService.currentState?.title == "Aurora Road" || crashLog.exists() }
            assertFalse("the app crashed", crashLog.exists())
        } finally {
            Stubs.serve("api.spotify.com", api)
            ConfigFlow.player?.release()
            ConfigFlow.player = null
            ConfigFlow.clearAll()
        }
    }

    /** The car's Start radio without a network: the radio is not looked up, the app on. */
    @Test
    fun aStartRadioOfflineLeavesTheAppOn() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { AppServices.spotifyClient?.hasCachedToken() == true }
        val crashLog = File(ServiceLocator.context().filesDir, "crash.log")
        System.setProperty("stubs.offline", "true")
        try {
            BrowseTree.handleCommand("radio|spotify:track:track00000000000000005|spotify:track:track00000000000000005")
            until { crashLog.exists() || synchronized(Log2.entries) { Log2.entries.any { "radio: not started" in it } } }
        } finally {
            System.clearProperty("stubs.offline")
        }
        assertFalse("the app crashed", crashLog.exists())
    }

    /** Signed in as Ana, with Harbour Lights and Aurora Road (2 s each) and Slow Honey (30 s) downloaded. */
    private fun signedInWithDownloads() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { AppServices.spotifyClient?.hasCachedToken() == true }
        OfflineCache.setRootAndLoad(File(ServiceLocator.context().filesDir, "offline"))
        for ((id, title, seconds) in listOf(Triple("track00000000000000005", "Harbour Lights", 2), Triple("track00000000000000001", "Aurora Road", 2),
                Triple("track00000000000000008", "Slow Honey", 30))) {
            val song = LibraryFile(id, title, "Artist", "Album", "al1", seconds * 1_000L, "", "$id.wav", "", "test", true, 0L, 1L,
                "TRACK", null, null, false)
            TestAudio.wav(OfflineCache.fileFor(song), seconds)
            OfflineCache.addSong(song)
        }
    }

    /** Harbour Lights plays alone from the queue player (its radio's songs downloaded); when it ends, [next] plays. */
    private fun runsOutOnHarbourLights(next: String) {
        signedInWithDownloads()
        try {
            BrowseTree.handleCommand("t||spotify:track:track00000000000000005")
            TestAudio.until { PlaybackService.currentState?.title == "Harbour Lights" }
            TestAudio.until { PlaybackService.currentState?.title == next }
            assertEquals("spotify:playlist:playlist00000000000001", ConfigFlow.contextUri)
        } finally {
            ConfigFlow.player?.release()
            ConfigFlow.player = null
            ConfigFlow.clearAll()
        }
    }
}
