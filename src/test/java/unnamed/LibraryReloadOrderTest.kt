package unnamed

import androidx.lifecycle.viewModelScope
import app.galnezo.start.Screen
import com.music.spotui.data.entity.LibraryEntry
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Stubs
import stubs.spotify.SignInPage

/** J16: two albums saved one right after the other both stay in the library, though its read after the first save answers after the one after the second (the stand-in holds it). */
@RunWith(RobolectricTestRunner::class)
class LibraryReloadOrderTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = Stubs.start()
    }

    @Test
    fun theLibraryReadAfterTheLaterSaveShowsLast() {
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        RuntimeEnvironment.getApplication().getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        val library = LibraryViewModel()
        val tasks = library.viewModelScope.coroutineContext[Job]!!
        val names = { ((library.entriesFlow.value as? PageLoaded)?.data as? List<*>).orEmpty().map { (it as LibraryEntry).name } }
        // Until the library lists name and, with done, the model runs no task but its two observers.
        val await = { name: String, done: Boolean ->
            for (i in 0 until 200) {
                if (name in names() && (!done || tasks.children.count { it.isActive } <= 2)) break
                Thread.sleep(100)
                Screen.idle(100)
            }
            assertTrue(names().toString(), name in names())
        }
        await("Morning Drive", true)
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        val gql = AccountsJobTest.hold("api-partner.spotify.com", "\"libraryV3\"", held, release)
        try {
            PlaybackController.setTrackLiked("spotify:album:album00000000000000003", true) // Slow Honey: its read has the saved albums, then waits
            for (i in 0 until 200) if (held.await(100, TimeUnit.MILLISECONDS)) break else Screen.idle(100)
            assertEquals(0L, held.count)
            PlaybackController.setTrackLiked("spotify:album:album00000000000000004", true) // Tidal Studies
            await("Tidal Studies", false)
            release.countDown()
            await("Slow Honey", true)
            assertTrue(names().toString(), "Tidal Studies" in names())
        } finally {
            release.countDown()
            Stubs.serve("api-partner.spotify.com", gql)
        }
    }
}
