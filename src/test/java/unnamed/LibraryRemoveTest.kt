package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import com.music.spotui.data.entity.LibraryEntry
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.Stubs
import stubs.spotify.SignInPage

/**
 * Signed in, the library entry menu's Remove from Your Library unfollows someone else's playlist on the stand-in;
 * the library's model and the Liked Songs page show what the outbox sent (a follow made on a page, a like taken back).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryRemoveTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = Stubs.start()
    }

    /** Compose's main dispatch, which Robolectric's looper reset between tests drops (Screen.restartComposeMain). */
    @Before
    fun restartComposeMain() {
        Screen.restartComposeMain()
        Stubs.REQUESTS.clear()
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun removeFromYourLibraryUnfollowsThePlaylistAndTheLibraryPagesShowWhatTheOutboxSent() {
        val app = RuntimeEnvironment.getApplication()
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        // What the app does once the session is made: the menus learn the user's id.
        StartupTasks.c(app)
        val entry = LibraryEntry("playlist00000000000003", "Indie Mix", "Spotify", "", true, uri = "spotify:playlist:playlist00000000000003", ownerUri = "spotify:user:spotify")
        LibraryCache.writeCache(app, listOf(entry))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SpotifyUiUtils.drawLibraryScreen(rememberNavController(), currentComposer, 0) }
        val screen = Screen(activity)
        for (i in 0 until 50) {
            if (PlayerConfigCache.getCurrentValue() == "ana" && screen.texts().contains("Indie Mix")) break
            Thread.sleep(100)
            Screen.idle(100)
        }

        assertTrue(screen.texts().toString(), screen.hold("Indie Mix"))
        Screen.idle(500)
        assertTrue(screen.texts().toString(), screen.tap("Remove from Your Library"))
        for (i in 0 until 50) {
            if (Stubs.REQUESTS.contains("DELETE api.spotify.com /v1/playlists/playlist00000000000003/followers")) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        assertTrue(Stubs.REQUESTS.contains("DELETE api.spotify.com /v1/playlists/playlist00000000000003/followers"))
        assertFalse(runBlocking { ServiceLocator.artistRepository().library() }.any { it.name == "Indie Mix" })

        // What a page's Follow does (PlaylistViewModel.toggleSaved): the library's model, loaded before, loads it again once sent.
        val library = LibraryViewModel()
        val names = { ((library.entriesFlow.value as? PageLoaded)?.data as? List<*>).orEmpty().map { (it as LibraryEntry).name } }
        for (i in 0 until 100) {
            if ("Morning Drive" in names()) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        assertTrue(names().toString(), "Morning Drive" in names() && "Deep Focus" !in names())
        PlaybackController.setTrackLiked("spotify:playlist:playlist00000000000004", true)
        for (i in 0 until 100) {
            if ("Deep Focus" in names()) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        assertTrue(names().toString(), "Deep Focus" in names())

        // On Liked Songs the song menu's Liked Songs takes the like back: the page loses the song, the outbox sends it.
        val liked = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        liked.setContent { ContextPageScreen(LibraryEntry("collection", "Liked Songs", "", "", true, uri = "spotify:collection:tracks"), {}, {}, rememberNavController()) }
        val likedScreen = Screen(liked)
        likedScreen.awaitText("More options: Aurora Road")
        assertTrue(likedScreen.tap("More options: Aurora Road"))
        likedScreen.awaitText("Add to playlist")
        assertTrue(likedScreen.tap("Liked Songs"))
        for (i in 0 until 100) {
            if ("Aurora Road" !in likedScreen.texts() && Stubs.REQUESTS.contains("DELETE api.spotify.com /v1/me/tracks?ids=track00000000000000001")) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        assertTrue(Stubs.REQUESTS.contains("DELETE api.spotify.com /v1/me/tracks?ids=track00000000000000001"))
        assertFalse(likedScreen.texts().toString(), "Aurora Road" in likedScreen.texts())
    }

    @Test
    fun aShowFollowedOrLeftElsewhereShowsInThePodcastsOnceSent() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        // The Podcasts chip loads the podcasts (LibraryFlagsEffect); the library's model then keeps them up to date.
        val library = LibraryViewModel()
        library.refreshLibrary()
        val shows = { ((library.filteredFlow.value as? PageLoaded)?.data as? List<*>).orEmpty().map { (it as LibraryEntry).name } }
        for (i in 0 until 100) {
            if ("The Listening Room" in shows()) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        // Field Notes followed (or left) on its page while the Podcasts show.
        val followed = "Field Notes" !in shows()
        PlaybackController.setTrackLiked("spotify:show:show000000000000000002", followed)
        for (i in 0 until 100) {
            if (("Field Notes" in shows()) == followed) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        assertTrue(shows().toString(), ("Field Notes" in shows()) == followed)
    }

    @Test
    fun byYouListsThePlaylistsOfTheAccountSignedInNow() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        runBlocking { ServiceLocator.artistRepository().createPlaylist("Ana's Test Mix") }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SpotifyUiUtils.drawLibraryScreen(rememberNavController(), currentComposer, 0) }
        val screen = Screen(activity)
        screen.awaitDrawn("Ana's Test Mix")
        assertTrue(screen.tap("By you"))
        screen.awaitDrawn("Ana's Test Mix")

        // Ben signs in while the library shows: By you lists his playlists, not none.
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ben"))
        SpotifySignInTest.awaitAccount("ben")
        screen.awaitDrawn("Ben's Favourites")
    }

    @Test
    fun removeOfflineShowsTheEntryGoneAtOnce() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        val library = LibraryViewModel()
        val entries = { ((library.entriesFlow.value as? PageLoaded)?.data as? List<*>).orEmpty().filterIsInstance<LibraryEntry>() }
        for (i in 0 until 100) {
            if (entries().any { it.name == "Northern Lights" }) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        val album = entries().first { it.name == "Northern Lights" }
        // The library entry menu's Remove from Your Library without a network: the list reloads (onChanged) and the read fails.
        System.setProperty("stubs.offline", "true")
        try {
            EntryAction(album, LibraryActionNode(library, 3), 3).invoke()
            for (i in 0 until 50) {
                if (entries().none { it.name == "Northern Lights" }) break
                Thread.sleep(100)
                Screen.idle(100)
            }
            assertTrue(entries().map { it.name }.toString(), entries().none { it.name == "Northern Lights" } && entries().any { it.name == "Indie Mix" || it.name == "Morning Drive" })
            // Saved again before the network is back: the stand-in keeps the album once both are sent.
            PlaybackController.setTrackLiked(album.uri, true)
        } finally {
            System.setProperty("stubs.offline", "false")
        }
        LibraryOutbox.queue!!.changes.trySend(Unit)
        for (i in 0 until 100) {
            if (Stubs.REQUESTS.contains("PUT api.spotify.com /v1/me/albums?ids=album00000000000000001")) break
            Thread.sleep(100)
        }
        assertTrue(Stubs.REQUESTS.contains("PUT api.spotify.com /v1/me/albums?ids=album00000000000000001"))
    }

    /** A playlist moved out of its folder on the folder's page shows in the library's top level (the library loads again). */
    @Test
    fun aPlaylistMovedOutOfItsFolderOnTheFoldersPageShowsInTheLibrary() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        val weekend = "spotify:user:ana:folder:folder000000000000001"
        runBlocking { ServiceLocator.artistRepository().moveToFolder("spotify:playlist:playlist00000000000002", weekend) }
        val library = LibraryViewModel()
        val names = { ((library.entriesFlow.value as? PageLoaded)?.data as? List<*>).orEmpty().map { (it as LibraryEntry).name } }
        for (i in 0 until 100) {
            if ("Weekend" in names() && "Rainy Sundays" !in names()) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        assertTrue(names().toString(), "Weekend" in names() && "Rainy Sundays" !in names())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LibraryFolderPage(weekend, "Weekend", rememberNavController()) }
        val screen = Screen(activity)
        screen.awaitDrawn("Rainy Sundays")

        assertTrue(screen.hold("Rainy Sundays"))
        screen.awaitDrawn("Move to folder")
        assertTrue(screen.tap("Move to folder"))
        screen.awaitDrawn("Move out of folder")
        assertTrue(screen.tap("Move out of folder"))
        for (i in 0 until 100) {
            if ("Rainy Sundays" in names()) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        assertTrue(names().toString(), "Rainy Sundays" in names())
    }

    /** A library entry's Add to playlist lists your own playlists; the one tapped takes the entry's songs. */
    @Test
    fun addToPlaylistAddsTheEntrysSongsToThePlaylistTapped() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SpotifyUiUtils.drawLibraryScreen(rememberNavController(), currentComposer, 0) }
        val screen = Screen(activity)
        screen.awaitDrawn("Morning Drive")

        assertTrue(screen.hold("Morning Drive"))
        screen.awaitDrawn("Add to playlist")
        assertTrue(screen.tap("Add to playlist"))
        // The sheet's menu gives way to the playlists, once read.
        for (i in 0 until 100) {
            if ("Copy link" !in screen.texts() && "No playlists yet" !in screen.texts()) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        assertTrue(screen.tap("Rainy Sundays"))
        for (i in 0 until 100) {
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        assertEquals("4 added to Rainy Sundays", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Low Tide", "Amber Hours", "Borealis", "Aurora Road", "Harbour Lights", "Slow Honey", "Paper Boats"),
            runBlocking { ServiceLocator.artistRepository().playlist("playlist00000000000002") }!!.tracks.map { it.title })
    }

    /** An edit updated again while it is pending tells its row again: the row shows the newer entry. */
    @Test
    fun aPendingEditUpdatedAgainShowsItsNewerEntry() = runBlocking {
        val entry = LibraryEntry("playlist00000000000001", "Morning Drive", "ana", "", true, uri = "spotify:playlist:playlist00000000000001")
        val edit = LibraryEdits.PendingEdit(entry, entry)
        // What the row shows each time the pending edits tell it to draw again.
        val shown = Channel<String>(Channel.UNLIMITED)
        val row = launch { LibraryEdits.pending.collect { if (edit in it) shown.send(edit.entry.name) } }
        try {
            LibraryEdits.update(edit, entry.copy(name = "Drive"))
            assertEquals("Drive", withTimeoutOrNull(10000) { shown.receive() })
            LibraryEdits.update(edit, entry.copy(name = "Commute"))
            assertEquals("Commute", withTimeoutOrNull(10000) { shown.receive() })
        } finally {
            LibraryEdits.commit(edit)
            row.cancel()
        }
    }

    /** Waits until the text shows, the window drawn each time (as a device draws its frames): the library's lazy list composes its rows when it is laid out. */
    private fun Screen.awaitDrawn(text: String) {
        val png = java.io.File.createTempFile("library", ".png")
        for (i in 0 until 150) {
            savePng(png)
            if (text in texts()) break
            Screen.idle(100)
        }
        png.delete()
        assertTrue(texts().toString(), text in texts())
    }
}
