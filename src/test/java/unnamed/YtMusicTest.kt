package unnamed

import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** YouTube Music's sign-in page, then the search tab's search and the album and track reads through InnerTube. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YtMusicTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun profiles() {
            // The phone's WebView keeps profiles, as the start's does: the watch page's WebView takes YouTube Music's.
            org.chromium.support_lib_glue.SupportLibReflectionUtil.install()
        }
    }

    @Before
    fun restartComposeMain() {
        Screen.restartComposeMain()
        stubs.Stubs.REQUESTS.clear()
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun j12SignInAndSearch() {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Signed out (the profile's cookie store outlives a test), no request leaves: the Authorization hash needs the SAPISID cookie.
        YtMusicManager.getWebViewManager().getCookieManager().removeAllCookies(null)
        val failure = runCatching { runBlocking { YtMusicManager.search().splitSearchByType("salt", 5) } }.exceptionOrNull()
        assertTrue(failure.toString(), failure is YtMusicException)
        assertFalse(stubs.Stubs.REQUESTS.any { it.startsWith("POST music.youtube.com") })

        var closed = false
        activity.setContent { YtMusicSignInDialog.show { closed = true } }
        Screen.idle(200)
        val page = webViews(Screen(activity).roots()).single()
        assertTrue(stubs.ytmusic.GoogleSignInPage.signIn(page, "cara"))
        Screen.idle(200)
        assertTrue(closed)
        assertTrue(YtMusicManager.isAvailable())

        PlayerChannel.set(activity, "ytmusic")
        val found = runBlocking { searchCatalog("salt roads") }
        assertEquals(listOf("Salt Roads", "Paper Lanterns"), found.songs.map { it.title })
        assertEquals("Juno Reyes", found.songs[0].singer)
        assertEquals(187_000L, found.songs[0].durationMs)
        assertEquals("https://music.youtube.com/watch?v=ytmSong0001", found.songs[0].url)
        assertEquals(listOf("Salt Roads"), found.albums.map { it.name })
        assertEquals("2023", found.albums[0].year)
    }

    @Test
    fun albumPageAndTrackRead() = runBlocking {
        stubs.Stubs.start()
        signedInAs("dev")
        // The metadata chain's account source: CachedMusicSource reads SearchRepository by the store's names.
        val source = YtMusicManager.source.value!!
        // The header's first subtitle gives the type (an EP), the year its date; tracks page by offset.
        val album = source.getAlbum("ytmusic:album:MPREb_ytmAlbum0002")
        assertEquals("ep" to "2021", album.type to album.releaseDate)
        assertEquals(2, album.trackCount)
        val page = source.getAlbumTracks("ytmusic:album:MPREb_ytmAlbum0002", 1, 5)
        assertEquals(2, page.total)
        assertNull(page.next)
        assertEquals("Low Light", page.items.single().track.title)
        // "next" answers with the whole album; only the asked song's row is read.
        val track = source.getTrack("ytmusic:track:ytmSong0004").track
        assertEquals("Low Light" to 210_000L, track.title to track.durationMs)
        assertEquals(listOf("ytmusic:artist:UCytmArtist000000000002"), track.artists.map { it.id })
        assertEquals("ytmusic:album:MPREb_ytmAlbum0002", track.album?.uri)
    }

    /** Search: an album of the search opens as its page (no Spotify account), its songs on their watch pages. */
    @Test
    fun aFoundAlbumOpensItsPage() {
        stubs.Stubs.start()
        signedInAs("dev")
        val model = PlaylistViewModel()
        // The album route's uri for a search card (RootHost: spotify:album: and the card's id).
        model.loadContext("spotify:album:ytmusic:album:MPREb_ytmAlbum0002", "Low Light")
        waitFor { model.contextState.value !is GhostPlaceholder }
        val page = (model.contextState.value as PageLoaded).data as com.music.spotui.data.entity.ContextPageModel
        assertEquals("Low Light", page.name)
        assertEquals(listOf("https://music.youtube.com/watch?v=ytmSong0003", "https://music.youtube.com/watch?v=ytmSong0004"), page.tracks.map { it.url })
    }

    /** The player's menu for a found song (no Spotify id, no phone file): Go to album and Go to artist open its YouTube Music pages. */
    @Test
    fun thePlayersMenuGoesToTheFoundSongsAlbumAndArtist() {
        stubs.Stubs.start()
        signedInAs("dev")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        PlayerChannel.set(activity, "ytmusic")
        val song = runBlocking { searchCatalog("salt roads") }.songs[0]
        var nav: androidx.navigation.NavHostController? = null
        activity.setContent {
            val navController = rememberNavController().also { nav = it }
            NavHost(navController, startDestination = "player") {
                composable("player") { TrackMenuSheet(song, {}, navController, kotlinx.coroutines.MainScope(), null, fromPlayer = true) }
                composable("album/{name}?artist={artist}&id={id}") {}
                composable("artist/{name}?id={id}") {}
            }
        }
        val screen = Screen(activity)
        for ((entry, id) in listOf(app.revera.R.string.context_menu_browse_album to "ytmusic:album:MPREb_ytmAlbum0001",
                app.revera.R.string.context_menu_browse_artist to "ytmusic:artist:UCytmArtist000000000001")) {
            screen.awaitText(activity.getString(entry))
            assertTrue(screen.tap(activity.getString(entry)))
            waitFor { nav!!.currentBackStackEntry?.arguments?.getString("id") == id }
            nav!!.popBackStack()
        }
    }

    /** Play: a found song plays on its watch page in the page's WebView (WatchPage stands in for the page). */
    @Test
    @Config(shadows = [stubs.ytmusic.WatchPage::class])
    fun j12PlaysOnTheWatchPage() {
        val (activity, songs) = playingOnTheWatchPage()
        val player = YtMusicManager.sessions().controller
        // The watch page loads, its bridge announces itself, and its video reports its time.
        waitFor { player.timeSample.value?.videoId == "ytmSong0001" && player.readyFlag.value }
        assertTrue(stubs.Stubs.REQUESTS.any { it == "GET music.youtube.com /watch?v=ytmSong0001" })
        // It is the now-playing song, at the page's position.
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Salt Roads" && PlaybackController.isPlayingFlow.value }
        Screen.idle(3000)
        waitFor { PlaybackController.position() >= 2500L }
        // A live radio station pauses the page; the second song stops the station.
        runBlocking { LiveRadioPlayer.play(activity, RadioBrowserClient.curatedStations[0]) }
        waitFor { player.pausedFlag.value }
        // The second song: the page goes to its watch page (a new page generation).
        val firstPage = player.connection.pageGeneration
        playSong(songs[1], "Search", songs)
        assertNull(LiveRadioPlayer.nowPlaying.value)
        waitFor { player.timeSample.value?.videoId == "ytmSong0002" }
        assertTrue(player.connection.pageGeneration > firstPage)
        // The player's Pause pauses the page's video.
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Paper Lanterns" && PlaybackController.L() }
        PlaybackController.pausePlayback("player")
        waitFor { player.pausedFlag.value && !PlaybackController.L() }
    }

    /** A seek (the keys' 10 s, the player's slider) while the watch page plays the now-playing song moves the page's video. */
    @Test
    @Config(shadows = [stubs.ytmusic.WatchPage::class])
    fun aSeekMovesTheWatchPagesVideo() {
        val songs = playingOnTheWatchPage().second
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Salt Roads" && YtMusicManager.positionMs() != null }
        PlaybackController.c1(60_000L)
        waitFor { PlaybackController.position() >= 60_000L }
        // The page ends on another song than the next test's first.
        playSong(songs[1], "Search", songs)
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Paper Lanterns" }
    }

    /** The keys act on a song the watch page plays as the first one since the start (no queue song was shown). */
    @Test
    @Config(shadows = [stubs.ytmusic.WatchPage::class])
    fun j8KeysPauseTheWatchPagesFirstSong() {
        ServiceLocator.c().a.value = ""
        val songs = playingOnTheWatchPage().second
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Salt Roads" && YtMusicManager.positionMs() != null && PlaybackController.L() }
        val pause = android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MEDIA_PAUSE)
        assertTrue(app.galnezo.MainActivity.handleMediaKey(pause.keyCode, pause))
        waitFor { YtMusicManager.sessions().controller.pausedFlag.value }
        // The page ends on another song than the next test's first.
        playSong(songs[1], "Search", songs)
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Paper Lanterns" }
    }

    /**
     * A song the watch page plays beside a local list the queue player holds: Like and Shuffle keep it
     * the now-playing song; Next plays the list's next song and the page stops.
     */
    @Test
    @Config(shadows = [stubs.ytmusic.WatchPage::class, app.galnezo.host.android.PacedAudioTrack::class])
    fun likeOrNextOnTheWatchPageBesideALocalList() {
        val cache = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().cacheDir
        ConfigFlow.playQueue(listOf("Alpha Song", "Beta Song").mapIndexed { i, title ->
            AudioTrack2(i + 1L, android.net.Uri.fromFile(app.galnezo.host.android.TestAudio.wav(java.io.File(cache, "Music/$title.wav"), 30)),
                title, "Artist", "Album", 30_000L, android.net.Uri.EMPTY, "Music/", 0, false)
        })
        val (_, songs) = playingOnTheWatchPage()
        val player = YtMusicManager.sessions().controller
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Salt Roads" && PlaybackController.L() }
        // A Spotify song's id, as one played before leaves it.
        PlaybackController.currentTrackId = "4iV5W9uYEdYUVa79Axb7Rh"
        // The page ends on another song than the next test's first.
        playSong(songs[1], "Search", songs)
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Paper Lanterns" && PlaybackController.L() }
        assertTrue(PlayerStore.toggleLike())
        assertEquals("Paper Lanterns", PlaybackController.currentItemFlow.value.song?.title)
        // The player's Shuffle (on the queue player): on, then off again.
        for (on in listOf(true, false)) ConfigFlow.player!!.shuffleModeEnabled = on
        Screen.idle(300)
        assertEquals("Paper Lanterns", PlaybackController.currentItemFlow.value.song?.title)
        // The page's song has no quality badge of the paused file, and no Spotify link (Share lyrics).
        assertEquals("", PlayerScreen.qualityOf(app.galnezo.host.android.PlaybackService.player))
        assertEquals("", PlaybackController.currentTrackId)
        PlaybackController.next("player")
        waitFor { ConfigFlow.player?.isPlaying == true && player.pausedFlag.value }
        assertEquals("Beta Song", PlaybackController.currentItemFlow.value.song?.title)
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
    }

    /** A local file the local files page plays (on the queue player, ConfigFlow.playQueue) stops the watch page's video. */
    @Test
    @Config(shadows = [stubs.ytmusic.WatchPage::class, app.galnezo.host.android.PacedAudioTrack::class])
    fun aLocalFileOnTheQueuePlayerStopsTheWatchPage() {
        val (activity, songs) = playingOnTheWatchPage()
        val player = YtMusicManager.sessions().controller
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Salt Roads" && PlaybackController.L() }
        // The second song: the page, kept across tests, then shows another song than the next test's first.
        playSong(songs[1], "Search", songs)
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Paper Lanterns" && PlaybackController.L() }
        val file = app.galnezo.host.android.TestAudio.wav(java.io.File(activity.cacheDir, "Music/alpha.wav"), 30)
        ConfigFlow.playQueue(listOf(AudioTrack2(1L, android.net.Uri.fromFile(file), "Alpha Song", "Artist", "Album", 30_000L, android.net.Uri.EMPTY, "Music/", 0, false)))
        waitFor { ConfigFlow.player?.isPlaying == true }
        // The page's video pauses, so the paused file no longer reads as playing from the page's reports.
        waitFor { player.pausedFlag.value }
        ConfigFlow.player!!.pause()
        Screen.idle(1500)
        assertFalse(PlaybackController.isPlayingFlow.value)
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
    }

    /** A local file played while a song's watch page still loads plays on: the page, shown after, neither takes the player nor plays beside it. */
    @Test
    @Config(shadows = [stubs.ytmusic.WatchPage::class, app.galnezo.host.android.PacedAudioTrack::class])
    fun aLocalFilePlayedWhileTheWatchPageLoadsPlaysOn() {
        val songs = whileTheWatchPageLoads { activity ->
            val file = app.galnezo.host.android.TestAudio.wav(java.io.File(activity.cacheDir, "Music/alpha.wav"), 30)
            ConfigFlow.playQueue(listOf(AudioTrack2(1L, android.net.Uri.fromFile(file), "Alpha Song", "Artist", "Album", 30_000L, android.net.Uri.EMPTY, "Music/", 0, false)))
            waitFor { ConfigFlow.player?.isPlaying == true }
        }
        assertEquals("Alpha Song", PlaybackController.currentItemFlow.value.song?.title)
        assertTrue(ConfigFlow.player?.isPlaying == true)
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
        // The page ends on another song than the next test's first.
        playSong(songs[1], "Search", songs)
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Paper Lanterns" }
    }

    /**
     * A live radio station played while a song's watch page still loads (its pause) plays alone: the page, shown after, does not
     * play beside it. Named to run before unavailableSongLeavesNothingPlaying, whose page load goes on for 25 s after it.
     */
    @Test
    @Config(shadows = [stubs.ytmusic.WatchPage::class])
    fun aRadioStationPlayedWhileTheWatchPageLoadsPlaysAlone() {
        val station = RadioBrowserClient.curatedStations[0]
        val songs = whileTheWatchPageLoads { activity -> runBlocking { LiveRadioPlayer.play(activity, station) } }
        assertFalse(YtMusicManager.sessions().controller.timeSample.value!!.playing)
        assertEquals(station, LiveRadioPlayer.nowPlaying.value?.station)
        LiveRadioPlayer.stop()
        // The page ends on another song than the next test's first: shown on the page (the item already reads Paper Lanterns).
        playSong(songs[1], "Search", songs)
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Paper Lanterns" && YtMusicManager.sessions().controller.timeSample.value?.videoId == "ytmSong0002" }
    }

    /** A sign-out stops the player: the watch page's video too, which then reads as playing no more. */
    @Test
    @Config(shadows = [stubs.ytmusic.WatchPage::class])
    fun aSignOutStopsTheWatchPagesVideo() {
        val (activity, songs) = playingOnTheWatchPage()
        val player = YtMusicManager.sessions().controller
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Salt Roads" && PlaybackController.L() }
        // The web player's WebView, which MainActivity places, is there for the sign-out to clear.
        ApiProvider.e().getWebView()
        SessionManager.logout(activity.application)
        waitFor { player.timeSample.value?.playing == false }
        Screen.idle(1500)
        assertFalse(PlaybackController.isPlayingFlow.value)
        // The page ends on another song than the next test's first.
        signedInAs("cara")
        playSong(songs[1], "Search", songs)
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Paper Lanterns" && player.timeSample.value?.videoId == "ytmSong0002" }
    }

    /** A song the watch page says is unavailable: the song before it no longer reads as playing (runs last: its page load waits out its 25 s). */
    @Test
    @Config(shadows = [stubs.ytmusic.WatchPage::class])
    fun unavailableSongLeavesNothingPlaying() {
        val songs = playingOnTheWatchPage().second
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Salt Roads" && PlaybackController.L() }
        val gone = songs[1].copy(url = "https://music.youtube.com/watch?v=ytmSong0099")
        playSong(gone, "Search", listOf(gone))
        waitFor { stubs.Stubs.REQUESTS.contains("GET music.youtube.com /watch?v=ytmSong0099") }
        Screen.idle(2000)
        assertFalse(PlaybackController.L() || PlaybackController.isPlayingFlow.value)
    }

    /** The lyrics route for a song the watch page plays asks by its artist and length (no queue song gives them): Kugou has no other artist's song of its title for it. */
    @Test
    @Config(shadows = [stubs.ytmusic.WatchPage::class])
    fun lyricsOfTheWatchPagesSongAskByItsArtist() {
        val (activity, songs) = playingOnTheWatchPage()
        playSong(songs[1], "Search", songs)
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Paper Lanterns" }
        activity.setContent { LyricsRoute.Screen(rememberNavController()) }
        val vm = androidx.lifecycle.ViewModelProvider(activity)[LyricsViewModel::class.java]
        waitFor { vm.stateFlow.value is LyricsMissing }
        vm.selectSource("kugou")
        waitFor { vm.trying.value == null }
        // Mira Vale's Paper Lanterns (the stand-in's) is not Juno Reyes's.
        assertEquals("kugou", vm.activeSource.value)
        assertTrue(vm.stateFlow.value is LyricsMissing)
    }

    /** Signed in to YouTube Music with the watch page as the channel, the search's first song plays: the activity and the songs. */
    private fun playingOnTheWatchPage(): Pair<ComponentActivity, List<com.music.spotui.data.entity.SongsModel>> {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        signedInAs("cara")
        PlayerChannel.set(activity, "ytmusic")
        val songs = runBlocking { searchCatalog("salt roads") }.songs
        val sessions = YtMusicManager.sessions()
        val before = sessions.bridge.pageGeneration
        val firstPage = sessions.manager.webView == null
        playSong(songs[0], "Search", songs)
        // The WebView's first page, in its profile, loads once for the bridge (a second load cut the play's call to the page short).
        if (firstPage) {
            waitFor { sessions.controller.timeSample.value?.videoId == "ytmSong0001" }
            assertEquals(before + 1, sessions.bridge.pageGeneration)
        }
        return activity to songs
    }

    /**
     * Signed in, the search's first song is played and [then] runs while the stand-in holds its watch page;
     * returns once the page shows that song (playing only as the now-playing song): the songs.
     */
    private fun whileTheWatchPageLoads(then: (ComponentActivity) -> Unit): List<com.music.spotui.data.entity.SongsModel> {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        signedInAs("cara")
        PlayerChannel.set(activity, "ytmusic")
        val songs = runBlocking { searchCatalog("salt roads") }.songs
        val player = YtMusicManager.sessions().controller
        // The page first shows another song (a test before may have left this one shown).
        playSong(songs[1], "Search", songs)
        waitFor { PlaybackController.currentItemFlow.value.song?.title == "Paper Lanterns" && player.timeSample.value?.videoId == "ytmSong0002" }
        val held = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        val ytm = app.galnezo.start.StandIns.hold("music.youtube.com", "/watch?v=ytmSong0001", held, release)
        try {
            playSong(songs[0], "Search", songs)
            waitFor { held.count == 0L }
            then(activity)
        } finally {
            release.countDown()
            stubs.Stubs.serve("music.youtube.com", ytm)
        }
        waitFor {
            val sample = player.timeSample.value
            sample?.videoId == "ytmSong0001" && (!sample.playing || PlaybackController.currentItemFlow.value.song?.title == "Salt Roads")
        }
        return songs
    }

    /** Signed in to YouTube Music as [user]: the SAPISID cookie in the store the app reads (with profiles, YouTube Music's). */
    private fun signedInAs(user: String) =
        YtMusicManager.getWebViewManager().getCookieManager().setCookie("https://music.youtube.com", "SAPISID=" + stubs.ytmusic.YtMusicStub.sapisid(user))

    /** Lets the main looper and the other threads run until [done], for up to 30 s. */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            Thread.sleep(20)
            Screen.idle(20)
        }
    }

    private fun webViews(views: List<View>): List<WebView> = views.flatMap { v ->
        when (v) {
            is WebView -> listOf(v)
            is ViewGroup -> webViews((0 until v.childCount).map { v.getChildAt(it) })
            else -> emptyList()
        }
    }
}
