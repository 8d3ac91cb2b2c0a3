package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.TestAudio
import app.galnezo.start.StandIns
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.SongsModel
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.Stubs
import stubs.spotify.SignInPage

/** The page model's row rules: a move, a refused move, and a removal by row or by id. */
@RunWith(RobolectricTestRunner::class)
class PlaylistViewModelTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    private fun song(id: Int, uid: String) =
        SongsModel(id, "Song $id", "Album", "Artist", "", "spotify:track:t$id", "t$id", durationMs = 1000L, albumId = "al", rowUid = uid)

    private fun shown(state: Any?) =
        ((state as PageLoaded).data as ContextPageModel).tracks.map { it.rowUid.ifBlank { it.id.toString() } }

    private fun shown(model: PlaylistViewModel) = shown(model.contextState.value)

    private fun opened(vararg songs: SongsModel): PlaylistViewModel {
        val model = PlaylistViewModel()
        model.currentKey = "spotify:playlist:p:P"
        model.contextStateRef.value = PageLoaded(ContextPageModel("spotify:playlist:p", "playlist", "P", "", tracks = songs.toList()))
        return model
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun aMovedRowGoesBeforeItsTargetAndARefusedMovePutsThePageBack() {
        val model = opened(song(1, "a"), song(2, "b"), song(3, "c"))
        // Every page the model shows, as it shows it: the server's refusal may come back at once on
        // another thread, so the moved page is checked in this record, not by a later look.
        val pages = java.util.Collections.synchronizedList(mutableListOf<List<String>>())
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { model.contextState.collect { pages += shown(it) } }
        var saved: Any? = null
        assertTrue(model.moveTrack(RowMove("a", "c")) { saved = it; Unit })
        // A target that is not on the page changes nothing.
        assertFalse(model.moveTrack(RowMove("a", "z")) { Unit })
        // Signed out, the server takes no move: the page goes back to what it was.
        val deadline = System.currentTimeMillis() + 10_000L
        while (saved == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        watch.cancel()
        assertEquals(false, saved)
        assertEquals(listOf(listOf("a", "b", "c"), listOf("b", "a", "c"), listOf("a", "b", "c")), pages.toList())
        assertEquals(listOf("a", "b", "c"), shown(model))
    }

    /** A page loaded again twice (two changes one after the other) keeps the later load's page, though the earlier load answers last. */
    @Test
    fun theEarlierOfTwoLoadsAnsweringLastLeavesTheLatersPage() = runBlocking {
        val model = opened(song(1, "a"))
        PlaybackController.availabilityCache["spotify:playlist:p"] = true
        fun page(vararg songs: SongsModel) = ContextPageModel("spotify:playlist:p", "playlist", "P", "", tracks = songs.toList())
        val earlier = CompletableDeferred<ContextPageModel>()
        val later = CompletableDeferred<ContextPageModel>()
        val loads = listOf(earlier, later).map { launch(start = CoroutineStart.UNDISPATCHED) { ContextPageLoader(it, model, "spotify:playlist:p", "P")(this) } }
        later.complete(page(song(1, "a"), song(2, "b"), song(3, "c")))
        loads[1].join()
        earlier.complete(page(song(1, "a"), song(2, "b")))
        loads[0].join()
        assertEquals(listOf("a", "b", "c"), shown(model))
    }

    @Test
    fun aRowWithoutUidIsRemovedByItsIdFirstMatchOnly() {
        val model = opened(song(1, ""), song(2, ""), song(1, ""))
        model.removeTrackFromContext(song(1, ""))
        assertEquals(listOf("2", "1"), shown(model))
    }

    @Test
    fun aTappedLocalFileOfTheListPlaysTheSongAfterIt() {
        val local = SongsModel(2, "Local", "Album", "Artist", "", "spotify:local:a:b:Local:60", "", durationMs = 1000L, albumId = "", rowUid = "b")
        val model = opened(song(1, "a"), local, song(3, "c"))
        model.playTrack(model.contextState.value.let { (it as PageLoaded).data as ContextPageModel }, local, Selection())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Song 3", model.playerHost.track.value?.title)
    }

    /** A file of the phone tapped on a page that mixes it with Spotify songs, shuffle on: it plays first, the rest of the page after it. */
    @Test
    fun aTappedFileOfAMixedPageShuffledPlaysFirstWithTheRestAfterIt() {
        val file = SongsModel(9, "Local", "Album", "Artist", "", "local:9", "", durationMs = 1000L, albumId = "", rowUid = "l")
        val model = opened(song(1, "a"), file, song(2, "b"), song(3, "c"))
        // The phone is online (Robolectric's network offers no internet by itself).
        val connectivity = ServiceLocator.context().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        model.playerHost.shuffleState.value = true
        try {
            model.playTrack((model.contextState.value as PageLoaded).data as ContextPageModel, file, Selection())
            until { ConfigFlow.queue.size == 4 }
            assertEquals(4 to 0, ConfigFlow.queue.size to ConfigFlow.currentIndex)
        } finally {
            model.playerHost.shuffleState.value = false
            ConfigFlow.player?.release()
            ConfigFlow.player = null
            ConfigFlow.clearAll()
        }
    }

    /** A page's Play queues its songs as the page's list: its name and its uri (the player's title opens the page). */
    @Test
    fun aPagesPlayQueuesItsSongsUnderThePagesUri() {
        val file = SongsModel(1, "Alpha", "Album", "Artist", "", "file:///music/alpha.wav", "", durationMs = 1000L, albumId = "")
        PlayerViewModel().play(ContextPageModel("spotify:album:q", "album", "Q", "", tracks = listOf(file)), shuffle = false)
        try {
            assertEquals("Q" to "spotify:album:q", ConfigFlow.contextName to ConfigFlow.contextUri)
        } finally {
            ConfigFlow.player?.release()
            ConfigFlow.player = null
            ConfigFlow.clearAll()
        }
    }

    /** A downloaded song tapped on a page while the car's pick of an album's song still loads (the album's read held): the song plays on, the pick not over it. */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun aDownloadedSongTappedWhileTheCarsPickStillLoadsPlaysOn() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { AppServices.spotifyClient?.hasCachedToken() == true }
        OfflineCache.setRootAndLoad(File(ServiceLocator.context().filesDir, "offline"))
        val file = LibraryFile("track00000000000000005", "Harbour Lights", "Artist", "Album", "al1", 30_000L, "", "track00000000000000005.wav", "",
            "test", true, 0L, 1L, "TRACK", null, null, false)
        TestAudio.wav(OfflineCache.fileFor(file), 30)
        OfflineCache.addSong(file)
        val harbour = SongsModel(5, "Harbour Lights", "Album", "Artist", "", "spotify:track:track00000000000000005", "track00000000000000005",
            durationMs = 30_000L, albumId = "al1", rowUid = "h")
        val model = opened(harbour)
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        val api = StandIns.hold("api.spotify.com", "albums/album00000000000000001", held, release)
        try {
            BrowseTree.handleCommand("t|spotify:album:album00000000000000001|spotify:track:track00000000000000001")
            TestAudio.until { held.count == 0L }
            val pick = PlaybackController.pickLoad!!
            model.playTrack((model.contextState.value as PageLoaded).data as ContextPageModel, harbour, Selection())
            TestAudio.until { ConfigFlow.player?.isPlaying == true }
            release.countDown()
            TestAudio.until { pick.isCompleted }
            app.galnezo.start.Screen.idle(300)
            assertTrue(ConfigFlow.player?.isPlaying == true)
            assertEquals("spotify:playlist:p", ConfigFlow.contextUri)
        } finally {
            release.countDown()
            Stubs.serve("api.spotify.com", api)
            ConfigFlow.player?.release()
            ConfigFlow.player = null
            ConfigFlow.clearAll()
        }
    }
}
