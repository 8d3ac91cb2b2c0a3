package unnamed

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.TestAudio
import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import app.revera.R
import com.music.spotui.data.entity.LibraryEntry
import com.music.spotui.data.entity.SongsModel
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Now playing and its queue: the immersive player (PlayerComposablesKt) over the queue player. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class], qualifiers = "w360dp-h760dp")
class NowPlayingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = stubs.Stubs.start()
    }

    @org.junit.Before
    fun restartComposeMain() = Screen.restartComposeMain()

    @After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
    }

    /** The player screen over three songs (30 s tones) played from the first. */
    private fun playing(): Pair<ComponentActivity, Screen> = playingTones("Alpha", "Beta", "Gamma")

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun j22TheSongPlaysWithItsPositionTransportAndLike() {
        val (activity, screen) = playing()
        screen.awaitText("0:01")
        // The quality badge names the stream's format.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("PCM 16-bit") })
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_pause)))
        screen.awaitText(activity.getString(R.string.immersive_player_play))
        assertFalse(ConfigFlow.player!!.playWhenReady)
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_next)))
        screen.awaitText("Beta")
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_like)))
        screen.awaitText(activity.getString(R.string.immersive_player_unlike))
        assertTrue(ConfigFlow.player!!.currentMediaItem!!.localConfiguration!!.uri.toString() in PlayerStore.liked.value)
    }

    /** A song the account saved reads liked on the player, and so on the session (the car's Like offers Unlike). */
    @Test
    fun j50ASavedSongReadsLikedOnTheSessionToo() {
        val page = ApiProvider.e()
        assertTrue(stubs.spotify.SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        TestAudio.until(6000) { AppServices.spotifyClient?.hasCachedToken() == true }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val file = TestAudio.wav(File(activity.cacheDir, "Aurora Road.wav"), 30)
        val song = SongsModel(1, "Aurora Road", "Northern Lights", "Mira Vale", "", Uri.fromFile(file).toString(), "track00000000000000001", false, 30_000L, "")
        try {
            ConfigFlow.songCache[song.url] = song
            ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), song.title, song.singer, song.album, 30_000L, Uri.EMPTY, "Music/", 1, false)))
            TestAudio.until { (ConfigFlow.player?.currentPosition ?: 0L) > 1000L }
            activity.setContent { PlayerScreen.Route(rememberNavController()) }
            Screen(activity).awaitText(activity.getString(R.string.immersive_player_unlike))
            assertTrue(app.galnezo.host.android.PlaybackService.currentState!!.liked)
        } finally {
            PlayerStore.liked.value = emptySet()
            SessionManager.logout(activity)
        }
    }

    /** Ben signs in while a download of a song Ana saved plays (its file's url): the like was hers, so the player's Like goes. */
    @Test
    fun j22AnotherAccountTakesTheLikeOfADownloadOff() = playingAsAna("Aurora Road", "track00000000000000001") { activity, screen ->
        screen.awaitText(activity.getString(R.string.immersive_player_unlike))
        val page = ApiProvider.e()
        assertTrue(stubs.spotify.SignInPage.signIn(page.getWebView(), page.e(), "ben"))
        SpotifySignInTest.awaitAccount("ben")
        screen.awaitText(activity.getString(R.string.immersive_player_like))
        SessionManager.logout(activity)
    }

    /** Signed in as Ana, the player over a 30 s tone standing for the song [title] ([id]). */
    private fun playingAsAna(title: String, id: String, test: (ComponentActivity, Screen) -> Unit) {
        val page = ApiProvider.e()
        assertTrue(stubs.spotify.SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        TestAudio.until(6000) { AppServices.spotifyClient?.hasCachedToken() == true }
        // Her login ends once it has read her account (its token is stored before): what the player shows is hers.
        SpotifySignInTest.awaitAccount("ana")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val file = TestAudio.wav(File(activity.cacheDir, "$title.wav"), 30)
        val song = SongsModel(1, title, "Northern Lights", "Mira Vale", "", Uri.fromFile(file).toString(), id, false, 30_000L, "")
        try {
            ConfigFlow.songCache[song.url] = song
            ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), song.title, song.singer, song.album, 30_000L, Uri.EMPTY, "Music/", 1, false)))
            activity.setContent { PlayerScreen.Route(rememberNavController()) }
            val screen = Screen(activity)
            screen.awaitText(song.title)
            test(activity, screen)
        } finally {
            PlayerStore.liked.value = emptySet()
            SessionManager.logout(activity)
        }
    }

    /** A song liked on an earlier play and taken back since (a page's song menu) plays unliked. */
    @Test
    fun j25ASongUnlikedSinceItsLastPlayShowsUnliked() {
        PlayerStore.liked.value = setOf(Uri.fromFile(File(RuntimeEnvironment.getApplication().cacheDir, "Borealis.wav")).toString())
        playingAsAna("Borealis", "track00000000000000003") { activity, screen ->
            screen.awaitText(activity.getString(R.string.immersive_player_like))
        }
    }

    @Test
    fun j25ThePlayersSongMenuOpensTheDevicePicker() {
        ThemeLookStore.setLook(RuntimeEnvironment.getApplication(), ThemeLook.IMMERSIVE)
        try {
            val (activity, screen) = playing()
            // The immersive look's song menu (TrackContextMenu) from the player offers the player's entries.
            assertTrue(screen.tap(activity.getString(R.string.immersive_player_more)))
            screen.awaitText(activity.getString(R.string.nerd_title))
            assertTrue(screen.tap(activity.getString(R.string.listen_on)))
            Screen.idle(500)
            assertTrue(DevicePicker.shown.value)
        } finally {
            ThemeLookStore.setLook(RuntimeEnvironment.getApplication(), ThemeLook.CLASSIC)
        }
    }

    @Test
    fun j25APhoneFilesSongMenuLeavesTheTasteProfileEntryOff() {
        val (activity, screen) = playing()
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_more)))
        val taste = activity.getString(R.string.exclude_taste)
        screen.awaitText(taste)
        // A song without a Spotify id: the entry is disabled, so a touch neither sends it nor closes the menu.
        assertTrue(screen.tap(taste))
        Screen.idle(500)
        assertTrue(screen.texts().toString(), taste in screen.texts())
        screen.back()
        Screen.idle(1000)
    }

    @Test
    fun j25ASongsMenuPlaysItNext() {
        val (activity, screen) = playing()
        // A page's song menu (a Spotify song): Play next puts it on the queue player after the song playing.
        val file = Uri.fromFile(File(activity.cacheDir, "Gamma.wav")).toString()
        val song = SongsModel(9, "Snowfield Radio", "Northern Lights", "Mira Vale", "", file, "track00000000000000004", false, 30_000L, "")
        activity.setContent { TrackMenuSheet(song, {}, rememberNavController(), kotlinx.coroutines.MainScope(), null) }
        screen.awaitText(activity.getString(R.string.context_menu_play_next))
        assertTrue(screen.tap(activity.getString(R.string.context_menu_play_next)))
        Screen.idle(200)
        assertEquals(listOf("Alpha", "Snowfield Radio", "Beta", "Gamma"), (0 until 4).map { ConfigFlow.player!!.getMediaItemAt(it).mediaMetadata.title.toString() })
        assertEquals(4, ConfigFlow.queue.size)
    }

    @Test
    fun j25PlayNextWithTheQueueGivenUpPlaysTheSong() {
        val (activity, screen) = playing()
        // A Spotify song without an audio source: the queue player gives up its queue.
        PlaybackController.p0("spotify:track:track00000000000000001")
        Screen.idle(200)
        val file = Uri.fromFile(File(activity.cacheDir, "Gamma.wav")).toString()
        val song = SongsModel(9, "Snowfield Radio", "Northern Lights", "Mira Vale", "", file, "track00000000000000004", false, 30_000L, "")
        activity.setContent { TrackMenuSheet(song, {}, rememberNavController(), kotlinx.coroutines.MainScope(), null) }
        screen.awaitText(activity.getString(R.string.context_menu_play_next))
        assertTrue(screen.tap(activity.getString(R.string.context_menu_play_next)))
        Screen.idle(500)
        assertEquals("Snowfield Radio", PlaybackController.currentItemFlow.value.song?.title)
        assertTrue(ConfigFlow.player!!.playWhenReady)
    }

    @Test
    fun j23ShuffleOnPlaysAllTheOtherSongsAfterTheOnePlaying() {
        val (activity, screen) = playingTones("A1", "A2", "A3", "A4", "A5", "A6")
        // A shuffled order that puts A1 next to last stands in for a random one.
        (ConfigFlow.player as androidx.media3.exoplayer.ExoPlayer).setShuffleOrder(
            androidx.media3.exoplayer.source.ShuffleOrder.DefaultShuffleOrder(intArrayOf(5, 4, 3, 2, 0, 1), 0L))
        assertTrue(screen.tap(activity.getString(R.string.immersive_queue_title)))
        assertTrue(screen.tap(activity.getString(R.string.msp_shuffle_off)))
        screen.awaitText(activity.getString(R.string.msp_shuffle_on))
        assertEquals("A1", PlaybackController.currentItemFlow.value.song?.title)
        assertEquals(listOf("A6", "A5", "A4", "A3", "A2"), PlaybackController.queueStateFlow.value.nextUp.map { it.song.title })
        // The queue lists that order; a move up is one in it.
        screen.awaitText(activity.getString(R.string.player_queue_move_up, "A5"))
        assertTrue(screen.tap(activity.getString(R.string.player_queue_move_up, "A5")))
        Screen.idle(200)
        assertEquals(listOf("A5", "A6", "A4", "A3", "A2"), PlaybackController.queueStateFlow.value.nextUp.map { it.song.title })
        assertTrue(screen.tap(activity.getString(R.string.msp_shuffle_on)))
        screen.awaitText(activity.getString(R.string.msp_shuffle_off))
        assertEquals(listOf("A2", "A3", "A4", "A5", "A6"), PlaybackController.queueStateFlow.value.nextUp.map { it.song.title })
    }

    /** A library playlist's menu (LibraryEntryMenu) Play next: its songs go on the queue player after the song playing. */
    @Test
    fun j23ALibraryPlaylistsPlayNextQueuesItsSongs() {
        val page = ApiProvider.e()
        assertTrue(stubs.spotify.SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        TestAudio.until(6000) { AppServices.spotifyClient?.hasCachedToken() == true }
        playing()
        val entry = com.music.spotui.data.entity.LibraryEntry("playlist00000000000001", "Morning Drive", "Ana", "", true, uri = "spotify:playlist:playlist00000000000001")
        EntryAction(entry, {}, 1).invoke()
        TestAudio.until { ConfigFlow.player!!.mediaItemCount == 7 }
        assertEquals(listOf("Alpha", "Aurora Road"), (0 until 2).map { ConfigFlow.player!!.getMediaItemAt(it).mediaMetadata.title.toString() })
        assertEquals(7, ConfigFlow.queue.size)
    }

    /** A library playlist added to the queue while the one added before it still loads goes in after it. */
    @Test
    fun j23LibraryPlaylistsAddedToTheQueueKeepTheirOrder() {
        val page = ApiProvider.e()
        assertTrue(stubs.spotify.SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        TestAudio.until(6000) { AppServices.spotifyClient?.hasCachedToken() == true }
        playing()
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        val api = StandIns.hold("api.spotify.com", "playlists/playlist00000000000001", held, release)
        try {
            EntryAction(LibraryEntry("playlist00000000000001", "Morning Drive", "Ana", "", true, uri = "spotify:playlist:playlist00000000000001"), {}, 2).invoke()
            assertTrue(held.await(20, TimeUnit.SECONDS))
            EntryAction(LibraryEntry("playlist00000000000002", "Rainy Sundays", "Ana", "", true, uri = "spotify:playlist:playlist00000000000002"), {}, 2).invoke()
            // Rainy Sundays' songs are read meanwhile (without the order, they are queued then).
            for (i in 0 until 30) if (ConfigFlow.player!!.mediaItemCount > 3) break else Screen.idle(100)
            release.countDown()
            TestAudio.until { ConfigFlow.player!!.mediaItemCount == 10 }
            val titles = (3 until 10).map { ConfigFlow.player!!.getMediaItemAt(it).mediaMetadata.title.toString() }
            assertEquals(listOf("Aurora Road", "Harbour Lights", "Slow Honey", "Paper Boats", "Low Tide", "Amber Hours", "Borealis"), titles)
        } finally {
            release.countDown()
            stubs.Stubs.serve("api.spotify.com", api)
        }
    }

    /** A library playlist added to the queue without a network queues nothing, the app on. */
    @Test
    fun j23ALibraryPlaylistAddedToTheQueueOfflineLeavesTheAppOn() {
        val page = ApiProvider.e()
        assertTrue(stubs.spotify.SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        TestAudio.until(6000) { AppServices.spotifyClient?.hasCachedToken() == true }
        val (activity, _) = playing()
        val crashLog = File(activity.filesDir, "crash.log")
        System.setProperty("stubs.offline", "true")
        try {
            EntryAction(LibraryEntry("playlist00000000000001", "Morning Drive", "Ana", "", true, uri = "spotify:playlist:playlist00000000000001"), {}, 2).invoke()
            TestAudio.until { crashLog.exists() || synchronized(Log2.entries) { Log2.entries.any { "add to queue: " in it } } }
        } finally {
            System.clearProperty("stubs.offline")
        }
        assertFalse("the app crashed", crashLog.exists())
        assertEquals(3, ConfigFlow.player!!.mediaItemCount)
    }

    /** With the queue given up (a Spotify song without an audio source), a library playlist's Play next plays its songs. */
    @Test
    fun j23ALibraryPlaylistsPlayNextWithTheQueueGivenUpPlaysItsSongs() {
        val page = ApiProvider.e()
        assertTrue(stubs.spotify.SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        TestAudio.until(6000) { AppServices.spotifyClient?.hasCachedToken() == true }
        playing()
        PlaybackController.p0("spotify:track:track00000000000000001")
        Screen.idle(200)
        val entry = com.music.spotui.data.entity.LibraryEntry("playlist00000000000001", "Morning Drive", "Ana", "", true, uri = "spotify:playlist:playlist00000000000001")
        EntryAction(entry, {}, 1).invoke()
        TestAudio.until { PlaybackController.currentItemFlow.value.song?.title == "Aurora Road" }
        assertEquals(4, ConfigFlow.queue.size)
    }

    /** Shuffle on: Play next puts the song right after the one playing and Add to queue last, in the shuffled order too. */
    @Test
    fun j23WithShuffleOnPlayNextAndAddToQueueKeepTheirPlaces() {
        val (activity, _) = playingTones("A1", "A2", "A3", "A4", "A5", "A6")
        ConfigFlow.player!!.shuffleModeEnabled = true
        fun song(title: String): SongsModel {
            val file = File(activity.cacheDir, "$title.wav").also { TestAudio.wav(it, 30) }
            return SongsModel(9, title, "Tones", "Tester", "", Uri.fromFile(file).toString(), "track00000000000000004", false, 30_000L, "")
        }
        // What the song menu's Play next and Add to queue run.
        ContextSongAction(activity, song("Next"), {}, 2).invoke()
        ContextSongAction(activity, song("Last"), {}, 3).invoke()
        Screen.idle(200)
        val titles = PlaybackController.queueStateFlow.value.nextUp.map { it.song.title }
        assertEquals(titles.toString(), listOf("Next", "Last"), listOf(titles.first(), titles.last()))
    }

    @Test
    fun j23TheQueueRemovesAndReordersSongs() {
        val (activity, screen) = playing()
        assertTrue(screen.tap(activity.getString(R.string.immersive_queue_title)))
        screen.awaitText(activity.getString(R.string.player_queue_remove, "Beta"))
        assertTrue(screen.tap(activity.getString(R.string.player_queue_move_up, "Gamma")))
        Screen.idle(200)
        assertEquals(listOf("Alpha", "Gamma", "Beta"), (0 until 3).map { ConfigFlow.player!!.getMediaItemAt(it).mediaMetadata.title.toString() })
        assertTrue(screen.tap(activity.getString(R.string.player_queue_remove, "Beta")))
        Screen.idle(200)
        assertEquals(2, ConfigFlow.player!!.mediaItemCount)
        assertEquals(2, ConfigFlow.queue.size)
    }

    /** A wide screen shows the queue beside the player (PlayerSidePanel), whose controls pane lays its rows one under another. */
    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun j23AWideScreenShowsTheQueueBesideThePlayersControls() {
        val (activity, screen) = playing()
        assertTrue(screen.tap(activity.getString(R.string.immersive_queue_title)))
        screen.awaitText(activity.getString(R.string.player_queue_remove, "Beta"))
        val transport = bounds(activity, activity.getString(R.string.immersive_player_previous))
        val shuffle = bounds(activity, activity.getString(R.string.msp_shuffle_off))
        assertTrue("$transport $shuffle", shuffle.top >= transport.bottom)
    }

    /** The song playing, put next again (its menu's Play next): the queue's row is that second one, which Remove takes off; the song plays on. */
    @Test
    fun j23RemoveTakesOffTheQueuedCopyOfTheSongPlaying() {
        val (activity, screen) = playing()
        val file = Uri.fromFile(File(activity.cacheDir, "Alpha.wav")).toString()
        val song = SongsModel(1, "Alpha", "Tones", "Tester", "", file, "track00000000000000004", false, 30_000L, "")
        // What the song menu's Play next runs.
        ContextSongAction(activity, song, {}, 2).invoke()
        assertTrue(screen.tap(activity.getString(R.string.immersive_queue_title)))
        screen.awaitText(activity.getString(R.string.player_queue_remove, "Alpha"))
        TestAudio.until { ConfigFlow.player!!.currentPosition >= 1000L }
        val position = ConfigFlow.player!!.currentPosition
        assertTrue(screen.tap(activity.getString(R.string.player_queue_remove, "Alpha")))
        Screen.idle(200)
        assertEquals(listOf("Alpha", "Beta", "Gamma"), (0 until 3).map { ConfigFlow.player!!.getMediaItemAt(it).mediaMetadata.title.toString() })
        assertTrue(ConfigFlow.player!!.currentPosition >= position)
    }

    /** After a song whose file is gone: a queue row plays on, and once the file is back the widget's Play plays it. */
    @Test
    fun afterASongThatDoesNotPlayAQueueRowAndTheWidgetsPlayPlayOn() {
        val (activity, screen) = playingTones("Alpha", "Beta", "Gamma", missing = "Beta")
        val player = ConfigFlow.player!!
        assertTrue(screen.tap(activity.getString(R.string.immersive_queue_title)))
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_next)))
        TestAudio.until { player.currentMediaItemIndex == 1 && player.playerError != null }
        screen.awaitText(activity.getString(R.string.player_queue_remove, "Gamma"))
        assertTrue(screen.tap("Gamma"))
        TestAudio.until { player.currentMediaItemIndex == 2 && player.isPlaying }
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_previous)))
        TestAudio.until { player.currentMediaItemIndex == 1 && player.playerError != null }
        TestAudio.wav(File(activity.cacheDir, "Beta.wav"), 30)
        com.music.spotui.widget.NowPlayingWidget().onReceive(activity, android.content.Intent("app.galnezo.widget.TOGGLE"))
        TestAudio.until { player.currentMediaItemIndex == 1 && player.isPlaying }
    }

    /** The player's sleep timer (15, 30 or 60 minutes on device; 1 s here) pauses playback when its time is up. */
    @Test
    fun j22TheSleepTimerPausesPlayback() {
        val (activity, screen) = playing()
        TestAudio.until { ConfigFlow.player!!.isPlaying }
        // Chosen on the player (paused here), the timer shows there as running: its button is no longer dimmed.
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_pause)))
        screen.awaitText(activity.getString(R.string.immersive_player_play))
        val timer = activity.getString(R.string.context_menu_sleep_timer)
        assertEquals(0.6f, textColor(activity, timer).alpha, 0.01f)
        assertTrue(screen.tap(timer))
        val minutes = activity.getString(R.string.player_timer_minutes, 15)
        screen.awaitText(minutes)
        assertTrue(screen.tap(minutes))
        TestAudio.until { textColor(activity, timer).alpha == 1f }
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_play)))
        TestAudio.until { ConfigFlow.player!!.isPlaying }
        SleepTimer.start(1_000L)
        TestAudio.until { !ConfigFlow.player!!.isPlaying }
        assertEquals(null, PlaybackController.sleepTimer)
    }

    @Test
    fun j39TheEqualizerSetsItsPresetAndSkipsSilences() {
        val (activity, screen) = playing()
        assertTrue(screen.tap(activity.getString(R.string.equalizer_title)))
        screen.awaitText(activity.getString(R.string.equalizer_preset_bass))
        assertTrue(screen.tap(activity.getString(R.string.equalizer_preset_bass)))
        assertTrue(screen.tap(activity.getString(R.string.equalizer_skip_silence)))
        Screen.idle(200)
        assertEquals(EqualizerPreset.BASS, AudioEffects.selectedPreset())
        assertTrue((ConfigFlow.player as androidx.media3.exoplayer.ExoPlayer).skipSilenceEnabled)
    }

    /** The player opened over the app's own navigation (RootHost), once [title] shows. */
    private fun playerOverRootHost(activity: ComponentActivity, title: String): Pair<androidx.navigation.NavHostController, Screen> {
        lateinit var nav: androidx.navigation.NavHostController
        activity.setContent { nav = rememberNavController(); RootHost.content(nav, androidx.compose.ui.Modifier) }
        Screen.idle(500)
        nav.navigate("player")
        val screen = Screen(activity)
        screen.awaitText(title)
        return nav to screen
    }

    /** The player's context label (the list's name over the song) opens the list the queue plays: Local files. */
    @Test
    fun j22TheContextLabelOpensTheListPlaying() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val file = TestAudio.wav(File(activity.cacheDir, "Alpha.wav"), 30)
        val name = activity.getString(R.string.local_files_title)
        ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), "Alpha", "Tester", "Tones", 30_000L, Uri.EMPTY, "Music/", 1, false)), 0, false, name, "local-files")
        val (nav, screen) = playerOverRootHost(activity, "Alpha")
        assertTrue(screen.tap(name))
        Screen.idle(500)
        assertEquals("localfiles", nav.currentDestination?.route)
    }

    /** The artist under the song opens the artist's page, as the song menu's Go to artist does. */
    @Test
    fun j22TheArtistLineOpensTheArtistsPage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val file = TestAudio.wav(File(activity.cacheDir, "Aurora Road.wav"), 30)
        val song = SongsModel(1, "Aurora Road", "Northern Lights", "Mira Vale", "", Uri.fromFile(file).toString(), "track00000000000000001", false, 30_000L, "", artistIds = listOf("artist0000000000000001"))
        ConfigFlow.songCache[song.url] = song
        ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), song.title, song.singer, song.album, 30_000L, Uri.EMPTY, "Music/", 1, false)))
        val (nav, screen) = playerOverRootHost(activity, "Aurora Road")
        assertTrue(screen.tap("Mira Vale"))
        Screen.idle(500)
        assertEquals("artist0000000000000001", nav.currentBackStackEntry?.arguments?.getString("id"))
    }

    /** The mini player over the app's own root (AppContentBox hands RootHost a modifier aligned in its box) shows above the tab bar, in both looks. */
    @Test
    fun j22TheMiniPlayerShowsAboveTheTabBar() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val file = TestAudio.wav(File(activity.cacheDir, "Alpha.wav"), 30)
        ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), "Alpha", "Tester", "Tones", 30_000L, Uri.EMPTY, "Music/", 1, false)))
        val home = activity.getString(R.string.navigationbar_musicappitems_home_title)
        try {
            for (look in listOf(ThemeLook.CLASSIC, ThemeLook.IMMERSIVE)) {
                ThemeLookStore.setLook(activity, look)
                activity.setContent { AppUpdateScreens.AppContentBox(rememberNavController(), androidx.compose.runtime.currentComposer, 0) }
                Screen(activity).awaitText("Alpha · Tester")
                val shown = { bounds(activity, "Alpha · Tester").let { it.height > 0 && it.bottom <= bounds(activity, home).top } }
                runCatching { TestAudio.until(shown) }
                assertTrue("$look: the mini player at ${bounds(activity, "Alpha · Tester")}, the tab bar's Home at ${bounds(activity, home)}", shown())
            }
        } finally {
            ThemeLookStore.setLook(activity, ThemeLook.CLASSIC)
        }
    }
}

/** The colour of the text [label] on the activity's screen. */
internal fun textColor(activity: ComponentActivity, label: String): androidx.compose.ui.graphics.Color {
    fun find(v: android.view.View): androidx.compose.ui.platform.ViewRootForTest? = v as? androidx.compose.ui.platform.ViewRootForTest
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    fun node(n: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
        n.takeIf { androidx.compose.ui.semantics.SemanticsProperties.Text.let { key -> key in n.config && n.config[key].any { it.text == label } } }
            ?: n.children.firstNotNullOfOrNull { node(it) }
    val found = node(find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) ?: error("no text $label")
    val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
    found.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!(layouts)
    return layouts[0].layoutInput.style.color
}

/** Where the node showing [label] (as its text or its description) lies on the activity's screen. */
private fun bounds(activity: ComponentActivity, label: String): androidx.compose.ui.geometry.Rect {
    fun roots(v: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> = listOfNotNull(v as? androidx.compose.ui.platform.ViewRootForTest) +
        ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    return roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.first { n ->
        n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == label } == true ||
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription)?.contains(label) == true
    }.boundsInRoot
}

/** The player screen over songs of these titles (30 s tones by Tester, but for the one whose file is [missing]) played from the first. */
internal fun playingTones(vararg titles: String, missing: String? = null): Pair<ComponentActivity, Screen> {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    val tracks = titles.mapIndexed { i, title ->
        val file = File(activity.cacheDir, "$title.wav").also { if (title != missing) TestAudio.wav(it, 30) }
        AudioTrack2(i + 1L, Uri.fromFile(file), title, "Tester", "Tones", 30_000L, Uri.EMPTY, "Music/", i + 1, false)
    }
    ConfigFlow.playQueue(tracks, 0, false, "Tones", "local:tones")
    activity.setContent { PlayerScreen.Route(rememberNavController()) }
    val screen = Screen(activity)
    screen.awaitText(titles[0])
    return activity to screen
}
