package unnamed

import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import app.galnezo.host.android.PipWindow
import app.galnezo.start.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow

/**
 * Song picture-in-picture over a YouTube Music song on its watch page. A class of its own: the MainActivity it opens takes the
 * watch page's WebView, which YtMusicTest's later tests need in their own activity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [stubs.ytmusic.WatchPage::class, PipWindow::class])
class SongWindowWatchPageTest {
    /** The song window's Pause pauses the page, and its button turns to Play. */
    @Test
    fun theSongWindowsButtonFollowsTheWatchPage() {
        Screen.restartComposeMain()
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        CookieManager.getInstance().setCookie("https://music.youtube.com", "SAPISID=" + stubs.ytmusic.YtMusicStub.sapisid("cara"))
        PlayerChannel.set(activity, "ytmusic")
        val songs = runBlocking { searchCatalog("salt roads") }.songs
        playSong(songs[0], "Search", songs)
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Salt Roads" && YtMusicManager.positionMs() != null && PlaybackController.L() }
        activity.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        PipPreferences.setSongPipEnabled(activity, true)
        val controller = Robolectric.buildActivity(app.galnezo.MainActivity::class.java).setup()
        val window = Shadow.extract<PipWindow>(controller.get())
        controller.userLeaving()
        controller.pause()
        window.modeChanged(true)
        val titles = { window.buttons().map { it.title.toString() } }
        waitFor { titles() == listOf("Previous", "Pause", "Next") }
        window.buttons()[1].actionIntent.send()
        waitFor { YtMusicManager.sessions().controller.pausedFlag.value && !PlaybackController.L() }
        waitFor { titles() == listOf("Previous", "Play", "Next") }
    }

    /** Lets the main looper and the other threads run until [done], for up to 30 s. */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            Thread.sleep(20)
            Screen.idle(20)
        }
    }
}
