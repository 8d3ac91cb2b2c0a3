package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import com.music.spotui.data.entity.LibraryEntry
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.Stubs
import stubs.spotify.SignInPage

/**
 * Signed in, an entry's menu moves a playlist into the library folder Weekend (the folder's page
 * then lists it, the top level no longer does) and pins another, which then leads the library;
 * deleting the folder puts what it held back at the top level.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the restart's and the account's tests need the folder Weekend, which the other deletes
class LibraryFoldersTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = Stubs.start()
    }

    /** Compose's main dispatch, which Robolectric's looper reset between tests drops (two tests here compose). */
    @Before
    fun restartComposeMain() = Screen.restartComposeMain()

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun moveToFolderAndPin() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SpotifyUiUtils.drawLibraryScreen(rememberNavController(), currentComposer, 0) }
        val screen = Screen(activity)
        screen.awaitText("Rainy Sundays")

        assertTrue(screen.hold("Rainy Sundays"))
        screen.awaitText("Move to folder")
        assertTrue(screen.tap("Move to folder"))
        // The folder picker lists the library's folders under "Move out of folder".
        await(screen) { it.count { text -> text == "Weekend" } == 2 }
        assertTrue(screen.tap("Weekend"))
        await(screen) { "Rainy Sundays" !in it && "Indie Mix" in it }
        val repository = ServiceLocator.artistRepository()
        val weekend = runBlocking { repository.libraryFolderFlow("spotify:user:ana:folder:folder000000000000001").last() } as PageLoaded
        assertEquals(listOf("Rainy Sundays"), (weekend.data as List<*>).map { (it as LibraryEntry).name })

        assertTrue(screen.hold("Indie Mix"))
        screen.awaitText("Pin")
        assertTrue(screen.tap("Pin"))
        // Once the library has loaded again, the entry's menu offers to unpin it.
        await(screen) { LibraryCache.readCache(activity).any { it.name == "Indie Mix" && it.pinned } }
        // Once the list on screen has taken the reload, the entry's menu offers to unpin it.
        val deadline = System.currentTimeMillis() + 30_000L
        while (true) {
            assertTrue(screen.hold("Indie Mix"))
            screen.awaitText("Add to queue")
            if ("Unpin" in screen.texts() || System.currentTimeMillis() > deadline) break
            screen.back()
            Screen.idle(500)
        }
        assertTrue(screen.texts().toString(), "Unpin" in screen.texts())
        val top = runBlocking { repository.library() }
        assertEquals(listOf("Liked Songs", "Indie Mix", "Weekend", "Morning Drive", "Northern Lights", "Rainy Sundays"), top.map { it.name })
        assertTrue(top[1].pinned)

        // Deleting the folder keeps what it held, at the top level.
        assertTrue(screen.hold("Weekend"))
        screen.awaitText("Delete folder")
        assertTrue(screen.tap("Delete folder"))
        await(screen) { "Weekend" !in it && "Rainy Sundays" in it }
        assertEquals(listOf("Liked Songs", "Indie Mix", "Morning Drive", "Rainy Sundays", "Northern Lights"), runBlocking { repository.library() }.map { it.name })
    }

    /** A folder's page open while another account signs in keeps none of what the folder of the account before holds. */
    @Test
    fun aFolderPageOpenWhileAnotherAccountSignsInListsNoneOfTheOneBefores() {
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        val rainy = "spotify:playlist:playlist00000000000002"
        val weekend = "spotify:user:ana:folder:folder000000000000001"
        runBlocking { ServiceLocator.artistRepository().moveToFolder(rainy, weekend) }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent { LibraryFolderPage(weekend, "Weekend", rememberNavController()) }
            val screen = Screen(activity)
            screen.awaitText("Rainy Sundays")
            assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ben"))
            SpotifySignInTest.awaitAccount("ben")
            await(screen) { "Rainy Sundays" !in it }
        } finally {
            assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
            SpotifySignInTest.awaitAccount("ana")
            runBlocking { ServiceLocator.artistRepository().moveToFolder(rainy, "") }
        }
    }

    /** After a restart (no library read yet in the new run) the cached library keeps a folder's playlist in the folder, offline too. */
    @Test
    fun afterARestartTheCachedLibraryKeepsAFoldersPlaylistInIt() {
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        val rainy = "spotify:playlist:playlist00000000000002"
        runBlocking { ServiceLocator.artistRepository().moveToFolder(rainy, "spotify:user:ana:folder:folder000000000000001") }
        val names = { model: LibraryViewModel -> ((model.entriesFlow.value as? PageLoaded)?.data as? List<*>).orEmpty().map { (it as LibraryEntry).name } }
        try {
            val before = LibraryViewModel()
            for (i in 0 until 100) {
                if (LibraryCache.readCache(before.appContext).any { it.uri == rainy } && "Weekend" in names(before) && "Rainy Sundays" !in names(before)) break
                Thread.sleep(100)
                Screen.idle(100)
            }
            assertTrue(names(before).toString(), "Weekend" in names(before) && "Rainy Sundays" !in names(before))

            LibraryCache.inFolders = emptySet() // a new run has read no library yet
            System.setProperty("stubs.offline", "true")
            val after = LibraryViewModel()
            assertTrue(names(after).toString(), "Weekend" in names(after) && "Rainy Sundays" !in names(after))
            for (i in 0 until 20) {
                Thread.sleep(100)
                Screen.idle(100)
            }
            assertTrue(names(after).toString(), "Weekend" in names(after) && "Rainy Sundays" !in names(after))
        } finally {
            System.setProperty("stubs.offline", "false")
            runBlocking { ServiceLocator.artistRepository().moveToFolder(rainy, "") }
        }
    }

    private fun await(screen: Screen, shown: (List<String>) -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000L
        while (System.currentTimeMillis() < deadline) {
            if (shown(screen.texts())) return
            Thread.sleep(50)
            Screen.idle(50)
        }
        assertTrue(screen.texts().toString(), shown(screen.texts()))
    }
}
