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
import app.galnezo.start.StandIns
import app.revera.R
import com.music.spotui.data.entity.Lyrics
import com.music.spotui.data.entity.SongsModel
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Lyrics from the lyrics route: a song of the phone's lyrics, another source, romanized lines, the meaning and the share. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class], qualifiers = "w360dp-h760dp")
class LyricsScreenTest {
    companion object {
        /** Started before the sandbox's first test, as for a sign-in (SignInPage) in the other test classes. */
        @BeforeClass
        @JvmStatic
        fun standIns() = stubs.Stubs.start()
    }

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

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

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

    /** The meaning of a song asked for (Genius' answer held) comes after the next song began: it is not shown over that song. */
    @Test
    fun j24ASongsMeaningComingAfterTheNextSongBeganIsNotShown() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val harbour = TestAudio.wav(File(activity.cacheDir, "Harbour Lights.wav"), 30)
        val quiet = TestAudio.wav(File(activity.cacheDir, "Quiet Hours.wav"), 30)
        ConfigFlow.playQueue(listOf(
            AudioTrack2(1L, Uri.fromFile(harbour), "Harbour Lights", "Local Band", "Shore", 30_000L, Uri.EMPTY, "Music/", 1, false),
            AudioTrack2(2L, Uri.fromFile(quiet), "Quiet Hours", "June Ashby", "Small Rooms", 30_000L, Uri.EMPTY, "Music/", 1, false),
        ), 0, false, "Local files", "local:files")
        GeniusSettings.setEnabled(activity, true)
        val held = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        val genius = StandIns.hold("genius.com", "/api/songs/", held, release)
        val holding = StandIns.of("genius.com")
        val answered = java.util.concurrent.atomic.AtomicInteger()
        stubs.Stubs.serve("genius.com") { ex -> holding.handle(ex); if ("/api/songs/" in ex.requestURI.path) answered.incrementAndGet() }
        try {
            activity.setContent { LyricsRoute.Screen(rememberNavController()) }
            val screen = Screen(activity)
            screen.awaitText("Harbour Lights")
            assertTrue(screen.tap(activity.getString(R.string.lyrics_meaning_title)))
            TestAudio.until { held.count == 0L }
            PlaybackController.next("test")
            screen.awaitText("Quiet Hours")
            release.countDown()
            TestAudio.until { answered.get() == 1 }
            // The answer is read once the stand-in sent it: the meaning would show within moments.
            val meaning = "Written on the pier at night: the lights on the water are the boats coming home, and nobody waits alone."
            val deadline = System.currentTimeMillis() + 3_000
            while (meaning !in screen.texts() && System.currentTimeMillis() < deadline) Screen.idle(50)
            assertTrue(screen.texts().toString(), meaning !in screen.texts())
        } finally {
            release.countDown()
            stubs.Stubs.serve("genius.com", genius)
        }
    }

    /** Signed in: a Spotify song's own lyrics (Spotify's; the stand-in has them for Salt Marsh) show on the player's lyrics card. */
    @Test
    fun j24ASpotifySongsOwnLyricsShowOnThePlayer() = playingAsAna("Salt Marsh", "Nightjar Ensemble", "track00000000000000011", 287_000L) { activity ->
        activity.setContent { PlayerScreen.Route(rememberNavController()) }
        Screen(activity).awaitText("Salt on the wind and the herons wait")
    }

    /**
     * Signed in: a source picked by hand (Netease) while Spotify's lyrics for the player's own lookup
     * were still coming stays on the lyrics route once they come (Spotify's Borealis has a line more).
     */
    @Test
    fun j24SpotifysLyricsComingAfterAPickByHandLeaveThePick() {
        ThemeLookStore.setLook(RuntimeEnvironment.getApplication(), ThemeLook.IMMERSIVE)
        // The stand-in holds its answer to the player's lookup (the first ask) until the pick has shown.
        val held = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        val spclient = StandIns.hold("spclient.wg.spotify.com", "/color-lyrics/", held, release)
        try {
            playingAsAna("Borealis", "Mira Vale", "track00000000000000003", 245_000L) { activity ->
                lateinit var nav: androidx.navigation.NavHostController
                activity.setContent {
                    nav = rememberNavController()
                    NavHost(nav, "player") {
                        composable("player") { PlayerScreen.Route(nav) }
                        composable(LyricsRoute.ROUTE) { LyricsRoute.Screen(nav) }
                    }
                }
                val screen = Screen(activity)
                TestAudio.until(6000) { held.count == 0L } // the player's lookup comes after its start: a minute on a loaded machine
                assertTrue(screen.tap(activity.getString(R.string.immersive_player_more)))
                screen.awaitText(activity.getString(R.string.lyrics_other_source))
                assertTrue(screen.tap(activity.getString(R.string.lyrics_other_source)))
                screen.awaitText("Netease")
                assertTrue(screen.tap("Netease"))
                // The pick has shown: the picker closes.
                TestAudio.until { "Netease" !in screen.texts() }
                release.countDown()
                TestAudio.until { (LyricsFetcher2.lyricsFlow.value?.second as? Lyrics)?.provider == "Spotify" }
                Screen.idle(100)
                // What the lyrics route shows: still the pick (Spotify's would read "Northern skies are calling" too).
                val shown = (ViewModelProvider(nav.getBackStackEntry(LyricsRoute.ROUTE))[LyricsViewModel::class.java].stateFlow.value as LyricsData).lyrics
                assertEquals("Netease", shown.provider)
            }
        } finally {
            release.countDown()
            stubs.Stubs.serve("spclient.wg.spotify.com", spclient)
            ThemeLookStore.setLook(RuntimeEnvironment.getApplication(), ThemeLook.CLASSIC)
        }
    }

    /** Signed in as Ana, a 30 s tone stands in the queue for the Spotify song [title] ([id], [durationMs] long). */
    private fun playingAsAna(title: String, artist: String, id: String, durationMs: Long, test: (ComponentActivity) -> Unit) {
        val page = ApiProvider.e()
        assertTrue(stubs.spotify.SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        TestAudio.until(6000) { AppServices.spotifyClient?.hasCachedToken() == true }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        try {
            val file = TestAudio.wav(File(activity.cacheDir, "$title.wav"), 30)
            ConfigFlow.songCache[Uri.fromFile(file).toString()] = SongsModel(1, title, "", artist, "", "spotify:track:$id", id, false, durationMs, "")
            ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), title, artist, "", 30_000L, Uri.EMPTY, "Music/", 1, false)))
            test(activity)
        } finally {
            SessionManager.logout(activity)
        }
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
            val kugou = StandIns.of("lyrics.kugou.com")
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

    /** A downloaded Spotify song played from the Downloads page (from its file) has its lyrics on the lyrics route. */
    @Test
    fun j24ADownloadedSongsLyricsShowOnTheLyricsRoute() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        OfflineCache.setRootAndLoad(File(activity.filesDir, "offline"))
        TestAudio.wav(File(OfflineCache.audioDir(), "track00000000000000003.wav"), 30)
        OfflineCache.addSong(LibraryFile("track00000000000000003", "Borealis", "Mira Vale", "Northern Lights", "album1", 245_000L, "",
            "track00000000000000003.wav", "", "Hi-Fi Source", true, 0L, 0L, "MUSIC", "hifi-source", null, false))
        lateinit var nav: androidx.navigation.NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "downloads") {
                composable("downloads") { DownloadsScreen(nav) }
                composable(LyricsRoute.ROUTE) { LyricsRoute.Screen(nav) }
            }
        }
        val screen = Screen(activity)
        screen.awaitText("Borealis")
        assertTrue(screen.tap("Borealis"))
        Screen.idle(300)
        nav.navigate(LyricsRoute.ROUTE)
        // Asked with its artist and length (Netease has its lines), as the song streamed: not "No lyrics for this song".
        screen.awaitText("Green light over the snow")
    }
}
