package unnamed

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.TestAudio
import app.galnezo.start.Screen
import app.revera.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** J24 from the lyrics route: a song of the phone's lyrics, another source, romanized lines, the meaning and the share. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class], qualifiers = "w360dp-h760dp")
class LyricsScreenTest {
    /** Compose's main dispatch, which Robolectric's looper reset between tests drops (Screen.restartComposeMain). */
    @Before
    fun restartComposeMain() = Screen.restartComposeMain()

    @After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
        LyricsFetcher2.clearCache()
    }

    @Test
    fun j24ALocalSongsLyricsTheirSourcesMeaningAndShare() {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val file = TestAudio.wav(File(activity.cacheDir, "Harbour Lights.wav"), 30)
        ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), "Harbour Lights", "Local Band", "Shore", 30_000L, Uri.EMPTY, "Music/", 1, false)), 0, false, "Local files", "local:files")
        GeniusSettings.setEnabled(activity, true)
        activity.setContent { LyricsRoute.Screen(rememberNavController()) }
        val screen = Screen(activity)
        // Found by title, artist and length (Netease's word-synced lines): the song has no Spotify id.
        screen.awaitText("Every boat is coming home")

        // Another source by hand: Kugou has nothing (a toast names it), LRCLIB has the lines and romanizes the non-Latin one.
        assertTrue(screen.tap(activity.getString(R.string.lyrics_other_source)))
        screen.awaitText("Kugou")
        assertTrue(screen.tap("Kugou"))
        // The toast shows once Kugou's answer comes (on another thread).
        val deadline = System.currentTimeMillis() + 30_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) Screen.idle(50)
        assertEquals(activity.getString(R.string.lyrics_source_nothing, "Kugou"), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.tap("LRCLIB"))
        screen.awaitText(activity.getString(R.string.lyrics_romanization))
        assertTrue(stubs.Stubs.REQUESTS.any { it.startsWith("GET lrclib.net /api/get?track_name=Harbour+Lights&artist_name=Local+Band&album_name=Shore&duration=30") })
        assertTrue(screen.tap(activity.getString(R.string.lyrics_romanization)))
        Screen.idle(300)
        val texts = screen.texts()
        assertTrue(texts.toString(), texts[texts.indexOf("港の灯り") + 1] != "Harbour lights, we are not alone")

        assertTrue(screen.tap(activity.getString(R.string.lyrics_meaning_title)))
        screen.awaitText("Written on the pier at night: the lights on the water are the boats coming home, and nobody waits alone.")
        assertTrue(screen.tap(activity.getString(android.R.string.ok)))
        Screen.idle(300)

        assertTrue(screen.tap(activity.getString(R.string.lyrics_share)))
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Harbour lights across the water\nEvery boat is coming home\n"))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n\n— Harbour Lights · Local Band"))
        // The player menu's Share lyrics (TrackContextMenu's ShareLyricsAction) sends the same: a phone's song has no link.
        ShareLyricsAction(ViewModelProvider(activity)[LyricsViewModel::class.java], {}, 28.toByte()).invoke()
        val menuSend = shadowOf(activity.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(send.getStringExtra(Intent.EXTRA_TEXT), menuSend.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun j24LyricsPickedOnTheLyricsRouteShowOnThePlayerAfterBack() {
        stubs.Stubs.start()
        ThemeLookStore.setLook(RuntimeEnvironment.getApplication(), ThemeLook.IMMERSIVE)
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val file = TestAudio.wav(File(activity.cacheDir, "Quiet Hours.wav"), 30)
            // Only LRCLIB and Genius have its lines, and the player's own lookup asks neither: it finds none.
            ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), "Quiet Hours", "June Ashby", "Small Rooms", 171_000L, Uri.EMPTY, "Music/", 1, false)), 0, false, "Local files", "local:files")
            lateinit var nav: androidx.navigation.NavHostController
            activity.setContent {
                nav = rememberNavController()
                NavHost(nav, "player") {
                    composable("player") { PlayerScreen.Route(nav) }
                    composable(LyricsRoute.ROUTE) { LyricsRoute.Screen(nav) }
                }
            }
            // Kugou holds its answer to the player's own lookup until the pick has shown (a slow answer).
            val hosts = stubs.Stubs::class.java.getDeclaredField("HOSTS").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            val kugou = (hosts.get(null) as Map<String, com.sun.net.httpserver.HttpHandler>)["lyrics.kugou.com"]!!
            val shown = java.util.concurrent.CountDownLatch(1)
            stubs.Stubs.serve("lyrics.kugou.com") { ex -> shown.await(10, java.util.concurrent.TimeUnit.SECONDS); kugou.handle(ex) }
            val screen = Screen(activity)
            screen.awaitText("Quiet Hours")
            assertTrue(screen.tap(activity.getString(R.string.immersive_player_more)))
            screen.awaitText(activity.getString(R.string.lyrics_other_source))
            assertTrue(screen.tap(activity.getString(R.string.lyrics_other_source)))
            screen.awaitText("LRCLIB")
            assertTrue(screen.tap("LRCLIB"))
            screen.awaitText("Kettle on and the radio low")
            // The player's lookup ends after the pick (it finds nothing): the pick stands.
            shown.countDown()
            stubs.Stubs.serve("lyrics.kugou.com", kugou)
            val lookup = LyricsViewModel::class.java.getDeclaredField("job").apply { isAccessible = true }
            val playerLyrics = ViewModelProvider(nav.getBackStackEntry("player"))[LyricsViewModel::class.java]
            val deadline = System.currentTimeMillis() + 30_000
            while ((lookup.get(playerLyrics) as kotlinx.coroutines.Job?)?.isCompleted != true && System.currentTimeMillis() < deadline) Screen.idle(50)
            // Back on the player (its own entry, its own view model): the lyrics card shows the lines picked.
            assertTrue(screen.tap(activity.getString(R.string.lyrics_close)))
            TestAudio.until { activity.getString(R.string.lyrics_close) !in screen.texts() }
            Screen.idle(500)
            assertTrue(screen.texts().toString(), screen.texts().contains("Kettle on and the radio low"))
        } finally {
            ThemeLookStore.setLook(RuntimeEnvironment.getApplication(), ThemeLook.CLASSIC)
        }
    }
}
