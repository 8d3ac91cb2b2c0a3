/*
 * Tests the local files and local playlist pages against a DeviceMediaStore installed on a
 * Robolectric activity. device() grants READ_MEDIA_AUDIO, puts the store in the store field and
 * adds a 30 s song and a 2 s clip. Each test then composes LocalFilesScreen, LocalPlaylistScreen
 * or the mini player and acts through Screen, reading playback from ConfigFlow.player. Stubs start
 * once per class. After each test the player, ConfigFlow and LocalFolderRepository.cachedTracks
 * are reset and StandIns.pageCallsRun() is called, so no queue or scan carries over.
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
import app.revera.R
import java.io.File
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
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

/** Local files and local playlists: audio files on the device, found by the app's MediaStore scan. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class])
class LocalFilesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    /** Compose's main dispatch, which Robolectric's looper reset between tests drops (Screen.restartComposeMain). */
    @Before
    fun restartComposeMain() = Screen.restartComposeMain()

    @After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
        // Set to null so the next test cannot start from this test's tracks.
        LocalFolderRepository.cachedTracks = null
    }

    /**
     * Set by device() or directly in a test; reading it before either throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var store: DeviceMediaStore

    private fun device(): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Granted before any page composes, so the scan is allowed on first open; the permission
        // test below installs the store without this step.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        store = DeviceMediaStore.install()
        val music = File(activity.cacheDir, "Music")
        store.addAudio(TestAudio.wav(File(music, "alpha.wav"), 30), "Alpha Song", "Artist", "Album", 30_000L)
        // A clip under 20 s is no song: the scan leaves it out.
        store.addAudio(TestAudio.wav(File(music, "beep.wav"), 2), "Beep", "", "", 2_000L)
        return activity
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun j33ALocalFilePlaysOnTheQueuePlayer() {
        val activity = device()
        activity.setContent { LocalFilesScreen(rememberNavController()) }
        val screen = Screen(activity)
        screen.awaitText("Alpha Song")
        assertFalse("Beep" in screen.texts())
        assertTrue(screen.tap("Alpha Song"))
        // A position past 1000 ms shows the audio advanced, not only that play was requested.
        TestAudio.until { ConfigFlow.player?.isPlaying == true && ConfigFlow.player!!.currentPosition > 1000 }
        // The item plays from its MediaStore content URI, not from the file path.
        assertEquals("content://media/external/audio/media/1", ConfigFlow.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** A file tapped while the car's pick of an album's song still loads (the album's read held): the file plays on, the pick not over it. */
    @Test
    fun j33AFileTappedWhileTheCarsPickStillLoadsPlaysOn() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        // until(3000) idles in 20 ms steps, so it waits up to about 60 s for the token.
        until(3000) { AppServices.spotifyClient?.hasCachedToken() == true }
        val activity = device()
        activity.setContent { LocalFilesScreen(rememberNavController()) }
        val screen = Screen(activity)
        screen.awaitText("Alpha Song")
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The album's request is held on the latches; the value kept is served back on the host in
        // finally.
        val api = StandIns.hold("api.spotify.com", "albums/album00000000000000001", held, release)
        try {
            // The command names an album and a track in it; its load stops at the held album
            // request, as the car's pick would.
            BrowseTree.handleCommand("t|spotify:album:album00000000000000001|spotify:track:track00000000000000001")
            TestAudio.until { held.count == 0L }
            // Captured while its album read is still held, so its completion can be awaited after
            // the tap.
            val pick = PlaybackController.pickLoad!!
            assertTrue(screen.tap("Alpha Song"))
            TestAudio.until { ConfigFlow.player?.isPlaying == true }
            // The pick is let go only once the file plays, so it finishes after the person's later
            // choice.
            release.countDown()
            TestAudio.until { pick.isCompleted }
            Screen.idle(300)
            // After the pick completes and the looper idles, the file must still be playing and
            // still be media/1.
            assertTrue(ConfigFlow.player?.isPlaying == true)
            assertEquals("content://media/external/audio/media/1", ConfigFlow.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        } finally {
            // Released again in case an assertion failed first, then the saved handler goes back
            // on the host.
            release.countDown()
            Stubs.serve("api.spotify.com", api)
        }
    }

    @Test
    fun j33TheFilesShowWhenTheAudioPermissionIsGrantedWhileThePageIsOpen() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Unlike device(), no permission is granted here, so the page first shows the no-access
        // text.
        store = DeviceMediaStore.install()
        store.addAudio(TestAudio.wav(File(activity.cacheDir, "Music/alpha.wav"), 30), "Alpha Song", "Artist", "Album", 30_000L)
        activity.setContent { LocalFilesScreen(rememberNavController()) }
        val screen = Screen(activity)
        screen.awaitText(activity.getString(R.string.local_files_no_access))
        // Refused at the setup: the person grants it in the system's app settings and comes back.
        controller.pause().stop()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        controller.restart().resume()
        screen.awaitText("Alpha Song")
    }

    @Test
    fun j33AFolderIsIncludedAndExcluded() {
        val activity = device()
        // The last argument puts this file in Recordings/; device()'s files are in Music/.
        store.addAudio(TestAudio.wav(File(activity.cacheDir, "Recordings/memo.wav"), 30), "Memo", "", "", 30_000L, "Recordings/")
        activity.setContent { LocalFilesScreen(rememberNavController()) }
        val screen = Screen(activity)
        // A recordings folder is hidden when first seen; the person includes it, then excludes Music/.
        screen.awaitText(activity.getString(R.string.local_folder_include, "Recordings/"))
        assertFalse("Memo" in screen.texts())
        assertTrue(screen.tap(activity.getString(R.string.local_folder_include, "Recordings/")))
        screen.awaitText("Memo")
        assertTrue(screen.tap(activity.getString(R.string.local_folder_exclude, "Music/")))
        screen.awaitText(activity.getString(R.string.local_folder_include, "Music/"))
        // Waited for, not read at once, as Alpha Song may take a recomposition to leave.
        TestAudio.until { "Alpha Song" !in screen.texts() }
        assertTrue("Memo" in screen.texts())
        // Only Music/ is in the excluded set: including Recordings/ left it out of that set.
        assertEquals(setOf("Music/"), activity.getSharedPreferences("local_folders", 0).getStringSet("excluded", null))
    }

    @Test
    fun j33AFolderWhoseFilesWereDeletedLeavesTheFolders() {
        val activity = device()
        val memo = store.addAudio(TestAudio.wav(File(activity.cacheDir, "Music/Memos/memo.wav"), 30), "Memo", "", "", 30_000L, "Music/Memos/")
        activity.setContent { LocalFilesScreen(rememberNavController()) }
        val screen = Screen(activity)
        screen.awaitText(activity.getString(R.string.local_folder_exclude, "Music/Memos/"))
        // The person deletes the folder's only file; the page scans again when it opens.
        activity.contentResolver.delete(memo, null, null)
        activity.setContent { LocalFilesScreen(rememberNavController()) }
        TestAudio.until { "Memo" !in screen.texts() && "Alpha Song" in screen.texts() }
        // With its only file gone, Music/Memos/ no longer offers an exclude entry.
        assertFalse(activity.getString(R.string.local_folder_exclude, "Music/Memos/") in screen.texts())
    }

    @Test
    fun j33AFileWithNoTagsShowsItsTitleAloneInTheMiniPlayer() {
        val activity = device()
        // MediaStore names an untagged file after itself; its artist is unknown.
        store.addAudio(TestAudio.wav(File(activity.cacheDir, "Music/field recording 01.wav"), 30), "field recording 01", "<unknown>", "Music", 30_000L)
        activity.setContent {
            val nav = rememberNavController()
            // The mini player and the page share one nav controller in a Column, so both sit in
            // the texts Screen reads.
            androidx.compose.foundation.layout.Column { PlayerScreen.MiniPlayer(nav); LocalFilesScreen(nav) }
        }
        val screen = Screen(activity)
        screen.awaitText("field recording 01")
        assertTrue(screen.tap("field recording 01"))
        TestAudio.until { ConfigFlow.player?.isPlaying == true }
        Screen.idle(300)
        // The file's row and the mini player, which reads no " · " after the title.
        assertEquals(screen.texts().toString(), 2, screen.texts().count { it == "field recording 01" })
    }

    @Test
    fun j34ALocalPlaylistIsMadeAndAFileAddedAndRemoved() {
        val activity = device()
        activity.setContent { LocalFilesScreen(rememberNavController()) }
        val screen = Screen(activity)
        assertTrue(screen.type("Road trip"))
        assertTrue(screen.tap(activity.getString(R.string.create_playlist_content_description)))
        screen.awaitText("Road trip")
        // single() fails unless exactly one playlist exists, so the create made just one.
        val id = LocalPlaylists.idOf(LocalPlaylists.playlists.value.single())

        activity.setContent { LocalPlaylistScreen(id, rememberNavController()) }
        screen.awaitText(activity.getString(R.string.local_playlist_add, "Alpha Song"))
        assertTrue(screen.tap(activity.getString(R.string.local_playlist_add, "Alpha Song")))
        screen.awaitText(activity.getString(R.string.local_playlist_remove, "Alpha Song"))
        // After the add, the saved file already holds the track's content URI.
        assertTrue(LocalPlaylists.file!!.readText().contains("content://media/external/audio/media/1"))
        assertTrue(screen.tap(activity.getString(R.string.local_playlist_remove, "Alpha Song")))
        screen.awaitText(activity.getString(R.string.local_playlist_add, "Alpha Song"))
        // Removing the only file leaves the playlist empty, not deleted: find still returns it.
        assertEquals(emptyList<String>(), LocalPlaylists.tracksOf(LocalPlaylists.find(id)!!))
    }

    @Test
    fun j34TwoFilesOfOneTitleInTwoFoldersAreToldApartWhenAdding() {
        val activity = device()
        for (folder in listOf("A", "B")) {
            // Both files share the title Intro and the artist <unknown>; the album is the folder's
            // letter, the only text that tells the rows apart.
            store.addAudio(TestAudio.wav(File(activity.cacheDir, "Music/$folder/Intro.wav"), 30), "Intro", "<unknown>", folder, 30_000L, "Music/$folder/")
        }
        val id = LocalPlaylists.create("Trip")
        try {
            activity.setContent { LocalPlaylistScreen(id, rememberNavController()) }
            val screen = Screen(activity)
            screen.awaitText("B")
            val add = activity.getString(R.string.local_playlist_add, "Intro")
            // Each add label is followed by its own album, A then B, so the two rows come in
            // folder order and can be told apart.
            assertEquals(listOf(add, "A", add, "B"), screen.texts().filter { it == add || it == "A" || it == "B" })
        } finally {
            // Deleted in finally so the playlist does not outlive the test; the idle lets the
            // delete's work run.
            LocalPlaylists.delete(id)
            Screen.idle(300)
        }
    }
}
