/*
 * Drives the live radio page and LiveRadioPlayer in a bare Robolectric activity, with audio
 * written through PacedAudioTrack. Some tests compose LiveRadioScreen and act on it through
 * Screen's awaitText, tap and type. Others call LiveRadioPlayer and RadioBrowserClient directly
 * inside runBlocking. Each test calls Stubs.start() first and checks what went over the network in
 * Stubs.REQUESTS. Compose's main dispatch is restarted before each test, and after each one the
 * queue player in ConfigFlow is released and dropped, so no test inherits another's player.
 */
package unnamed

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.TestAudio
import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import app.revera.R
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The live radio page lists the top voted and picked stations, searches the directory, plays a station and keeps a favourite. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class])
class LiveRadioTest {
    /** Compose's main dispatch, which Robolectric's looper reset between tests drops (Screen.restartComposeMain). */
    @Before
    fun restartComposeMain() = Screen.restartComposeMain()

    /**
     * release() runs before the reference is dropped, since once ConfigFlow.player is null the
     * player can no longer be reached to free it.
     */
    @After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
    }

    @Test
    fun j35SearchPlayAndFavourite() {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Favourites load from the same file the loop below reads, so the page's write of the
        // favourite lands where the test looks.
        RadioFavorites.load(File(activity.filesDir, "radio_favorites.json"))
        activity.setContent { LiveRadioScreen(rememberNavController()) }
        val screen = Screen(activity)
        // The top voted first: Dune Rock has more votes than Kanaal Klassiek, but its last check failed.
        screen.awaitText("Kanaal Klassiek")
        // indexOf gives -1 for a missing title, so the range needs Lighthouse FM present and above
        // Kanaal Klassiek: at 3 and 5 it passes, at -1 or 6 it fails.
        assertTrue(screen.texts().indexOf("Lighthouse FM") in 0 until screen.texts().indexOf("Kanaal Klassiek"))

        assertTrue(screen.type("jazz"))
        screen.awaitText(activity.getString(R.string.radio_results))
        assertTrue(screen.tap("Harbour Jazz"))
        screen.awaitText(activity.getString(R.string.radio_playing, "Harbour Jazz"))
        // The GET of the station's stream shows the tap opened the stream, not only changed the
        // label.
        assertTrue(stubs.Stubs.REQUESTS.contains("GET stream.harbour-jazz.example /jazz"))

        assertTrue(screen.tap(activity.getString(R.string.radio_favorite_add, "Harbour Jazz")))
        screen.awaitText(activity.getString(R.string.radio_favorite_remove, "Harbour Jazz"))
        // The list shows the favourite at once; the file is written after it, on the IO thread.
        for (i in 0 until 100) {
            // Up to 100 rounds of 100 ms sleep and 100 ms idle, about 20 s, for the file to exist
            // and hold the expected string.
            if (File(activity.filesDir, "radio_favorites.json").let { it.exists() && it.readText().contains("8c2e4d10-1f3a-4b6c-8d7e-9a0b1c2d3e4f") }) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        // Asserted again after the loop, since the loop only breaks and would otherwise end
        // silently on a timeout.
        assertTrue(File(activity.filesDir, "radio_favorites.json").readText().contains("8c2e4d10-1f3a-4b6c-8d7e-9a0b1c2d3e4f"))
    }

    /** A search the next words overtook while the directory answered it is no failure: the next search's "No stations found" shows. */
    @Test
    fun aSearchOvertakenWhileItLoadsLeavesTheNextOnesAnswer() {
        stubs.Stubs.start()
        val mirrors = listOf("de1", "nl1", "at1").map { "$it.api.radio-browser.info" }
        val held = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        // All three hosts hold the jazz query on the same latches, so whichever one the client
        // asks blocks; the value kept from the first is served back on every mirror in finally.
        val directory = mirrors.map { StandIns.hold(it, "name=jazz", held, release) }.first()
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent { LiveRadioScreen(rememberNavController()) }
            val screen = Screen(activity)
            screen.awaitText("Kanaal Klassiek")
            assertTrue(screen.type("jazz"))
            // held reaching zero means the first search's request has arrived and is now waiting.
            TestAudio.until { held.count == 0L }
            assertTrue(screen.type("jazz harbour organ"))
            screen.awaitText("jazz harbour organ")
            // The older answer is released only after the newer words show, so it arrives while a
            // later search is current.
            release.countDown()
            screen.awaitText(activity.getString(R.string.radio_none))
        } finally {
            // Released again in case an assertion failed first; a second countDown on a latch
            // already at zero does nothing.
            release.countDown()
            for (mirror in mirrors) stubs.Stubs.serve(mirror, directory)
        }
    }

    @Test
    fun aStationPausesTheSongAndASongStopsTheStation() {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val file = TestAudio.wav(File(activity.cacheDir, "Harbour Lights.wav"), 30)
        ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), "Harbour Lights", "Local Band", "Shore", 30_000L, Uri.EMPTY, "Music/", 1, false)), 0, false, "Local files", "local:files")
        activity.setContent { LiveRadioScreen(rememberNavController()) }
        val screen = Screen(activity)
        screen.awaitText("Lighthouse FM")
        assertTrue(screen.tap("Lighthouse FM"))
        screen.awaitText(activity.getString(R.string.radio_playing, "Lighthouse FM"))
        assertFalse(ConfigFlow.player!!.playWhenReady)

        // Playing the song again must end the station, so its playing label goes.
        ConfigFlow.player!!.play()
        Screen.idle(500)
        assertFalse(screen.texts().contains(activity.getString(R.string.radio_playing, "Lighthouse FM")))
        // The stand-in's stream ends after about 2.6 s: a station that stopped sending does not show as playing.
        assertTrue(screen.tap("Lighthouse FM"))
        // A second tap on the same station reaches the failed label, not the playing one.
        screen.awaitText(activity.getString(R.string.radio_failed, "Lighthouse FM"))
    }

    @Test
    fun aStationTappedJustBeforeThePageClosesStillPlays() {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LiveRadioScreen(rememberNavController()) }
        val screen = Screen(activity)
        screen.awaitText("Kanaal Klassiek")
        assertTrue(screen.tap("Kanaal Klassiek"))
        // Back at once: the page's composition goes, as NavHost disposes a route that is popped.
        (activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as androidx.compose.ui.platform.ComposeView).disposeComposition()
        TestAudio.until { LiveRadioPlayer.nowPlaying.value?.state == LiveRadioPlayer.PLAYING }
    }

    @Test
    fun stationStopsWhenTheHeadphonesArePulled() = runBlocking {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LiveRadioPlayer.play(activity, RadioBrowserClient.searchStations("Kanaal Klassiek").stations.single())
        TestAudio.until { LiveRadioPlayer.nowPlaying.value?.state == LiveRadioPlayer.PLAYING }
        // The noisy broadcast goes through the activity, and the idle lets its receiver run before
        // nowPlaying is read.
        activity.sendBroadcast(android.content.Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        Screen.idle(300)
        assertNull(LiveRadioPlayer.nowPlaying.value)
    }

    @Test
    fun aStationStoppedWhileItOpensDoesNotPlay() = runBlocking {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val station = RadioBrowserClient.searchStations("Kanaal Klassiek").stations.single()
        // Requests before this index are ignored, so the directory search above does not count.
        val from = stubs.Stubs.REQUESTS.size
        val opening = launch { LiveRadioPlayer.play(activity, station) }
        // runBlocking runs both coroutines on this thread: yield lets play start and run to its
        // first suspension, then stop cuts in while the station opens.
        yield()
        LiveRadioPlayer.stop()
        opening.join()
        // The sleep and idle leave time for any late open of the stream to show in REQUESTS.
        Thread.sleep(500)
        Screen.idle(500)
        assertFalse(stubs.Stubs.REQUESTS.drop(from).any { it.startsWith("GET stream.kanaal-klassiek.example") })
    }
}
