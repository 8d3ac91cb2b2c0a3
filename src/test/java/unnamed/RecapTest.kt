/*
 * Robolectric tests of the listen history and the recap page built from it. The first test adds a
 * WAV to the device media store, grants audio read permission and plays the file twice from
 * LocalFilesScreen. It waits for both plays to reach ListenHistory, then checks RecapPage's counts
 * for its first period and for Last 30 days against an older play recorded by hand. The second
 * signs in one account, records a play and opens the recap, then signs in another account and
 * expects that account's empty recap. Stubs start once per class, and each test ends by releasing
 * the player and clearing ConfigFlow and the cached local tracks.
 */
package unnamed

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.host.android.DeviceMediaStore
import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.TestAudio
import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import com.music.spotui.data.entity.SongsModel
import java.io.File
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.Stubs
import stubs.spotify.SignInPage

/** Recap: a song the player plays lands in the listen history (each time it begins), and the recap counts it by period. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class])
class RecapTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = Stubs.start()
    }

    /**
     * Clearing cachedTracks makes the next test's local files screen read the media store again,
     * not this test's list.
     */
    @After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
        LocalFolderRepository.cachedTracks = null
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun j21APlayedSongLeadsTheRecapOfItsPeriod() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Without this permission the local files screen could not read the installed audio.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        DeviceMediaStore.install().addAudio(TestAudio.wav(File(activity.cacheDir, "Music/alpha.wav"), 30), "Alpha Song", "Artist", "Album", 30_000L)
        // A play ten days ago: in the last 30 days, not in the last 7.
        ListenHistory.record(SongsModel(0, "Old Song", "Old Album", "Old Band", "", "file:old", "", false, 1_000L, ""),
            System.currentTimeMillis() - 10 * 86_400_000L)
        activity.setContent { LocalFilesScreen(rememberNavController()) }
        val screen = Screen(activity)
        screen.awaitText("Alpha Song")
        assertTrue(screen.tap("Alpha Song"))
        // Waits until the first play is written to the history file on disk.
        TestAudio.until { ListenHistory.historyFile!!.readText().contains("Alpha Song") }
        // Played again (tapped while it plays): another play.
        assertTrue(screen.tap("Alpha Song"))
        // since(0) reads every entry from time zero, so both plays of Alpha Song count.
        TestAudio.until { ListenHistory.since(0).count { it.title == "Alpha Song" } == 2 }

        activity.setContent { RecapPage() }
        // The first period counts the two Alpha plays and leaves out the play from ten days ago.
        screen.awaitText("2 plays in this period")
        assertTrue("1. Alpha Song" in screen.texts() && "1. Artist" in screen.texts())
        assertFalse("1. Old Song" in screen.texts())
        assertTrue(screen.tap("Last 30 days"))
        // Thirty days take in the older play too: 2 + 1 = 3.
        screen.awaitText("3 plays in this period")
    }

    /** The recap open while another account signs in counts that account's plays, none of the one before's. */
    @Test
    fun j21TheRecapOpenWhileAnotherAccountSignsInCountsItsPlays() {
        // Signs in through the stubbed sign-in page, and awaitAccount waits until the app has
        // switched to that account.
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        // Recorded after the sign-in, so the play belongs to ana's history.
        ListenHistory.record(SongsModel(0, "Ana Song", "Ana Album", "Ana Band", "", "file:ana", "", false, 1_000L, ""), System.currentTimeMillis())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RecapPage() }
        val screen = Screen(activity)
        // (Another test's plays may be the history's too, before this sign-in.)
        for (i in 0 until 150) if (screen.texts().none { it.endsWith(". Ana Song") }) { Thread.sleep(100); Screen.idle(100) } // read on the IO thread
        // Checked after up to 150 polls; the message lists every text on the screen.
        assertTrue(screen.texts().toString(), screen.texts().any { it.endsWith(". Ana Song") })
        // The second sign-in happens while the recap page stays open.
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ben"))
        SpotifySignInTest.awaitAccount("ben")
        // The empty-period text shows that the page reloaded for ben's history, which holds no
        // plays.
        screen.awaitText("Nothing played in this period yet")
        assertFalse(screen.texts().toString(), screen.texts().any { it.endsWith(". Ana Song") })
    }
}
