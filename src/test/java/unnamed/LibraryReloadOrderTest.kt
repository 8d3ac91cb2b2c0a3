package unnamed

import androidx.lifecycle.viewModelScope
import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import com.music.spotui.data.entity.ArtistsModel
import com.music.spotui.data.entity.LibraryEntry
import com.sun.net.httpserver.HttpHandler
import java.io.ByteArrayOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Stubs
import stubs.spotify.SignInPage

/** Two albums saved (artists followed; shows followed or left) one right after the other both stay in the library, though its read after the first edit answers after the one after the second (the stand-in holds it). */
@RunWith(RobolectricTestRunner::class)
class LibraryReloadOrderTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = Stubs.start()
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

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
        val gql = StandIns.hold("api-partner.spotify.com", "\"libraryV3\"", held, release)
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
            tasks.cancel() // its reloads after the next test's edits would race that test's
        }
    }

    /** Has host's stand-in answer the first request whose address holds text at once but send that answer only on release; returns that stand-in. */
    private fun holdAnswer(host: String, text: String, held: CountDownLatch, release: CountDownLatch): HttpHandler {
        val standIn = StandIns.of(host)
        val first = AtomicBoolean(true)
        Stubs.serve(host) { ex ->
            if (text !in ex.requestURI.toString() || !first.getAndSet(false)) return@serve standIn.handle(ex)
            // The stand-in answers into answer (it keeps its data locked while it answers), which goes out on release.
            val body = ex.responseBody
            val answer = ByteArrayOutputStream()
            ex.setStreams(null, answer)
            standIn.handle(ex)
            held.countDown()
            release.await(20, TimeUnit.SECONDS)
            body.use { it.write(answer.toByteArray()) }
        }
        return standIn
    }

    /** The active coroutines under job (the reloads of the followed artists run under the library's observer). */
    private fun running(job: Job): Int = job.children.sumOf { (if (it.isActive) 1 else 0) + running(it) }

    /** Two artists followed one right after the other both show, though the read of the followed artists after the first answers after the one after the second. */
    @Test
    fun theFollowedArtistsReadAfterTheLaterFollowShowLast() {
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        RuntimeEnvironment.getApplication().getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        val library = LibraryViewModel()
        val tasks = library.viewModelScope.coroutineContext[Job]!!
        val names = { (library.selectionFlow.value as List<*>).map { (it as ArtistsModel).name } }
        var settled = Int.MAX_VALUE
        // Until the followed artists list name and, with done, the model runs no more than when it had settled.
        val await = { name: String, done: Boolean ->
            for (i in 0 until 200) {
                if (name in names() && (!done || running(tasks) <= settled)) break
                Thread.sleep(100)
                Screen.idle(100)
            }
            assertTrue(names().toString(), name in names())
        }
        await("Mira Vale", false)
        for (i in 0 until 200) if (tasks.children.count { it.isActive } <= 2) break else { Thread.sleep(100); Screen.idle(100) }
        settled = running(tasks)
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        val api = holdAnswer("api.spotify.com", "me/following?type=artist&limit=50", held, release)
        try {
            PlaybackController.setTrackLiked("spotify:artist:artist0000000000000002", true) // The Lanterns: the read's answer has them, then waits
            for (i in 0 until 200) if (held.await(100, TimeUnit.MILLISECONDS)) break else Screen.idle(100)
            assertEquals(0L, held.count)
            PlaybackController.setTrackLiked("spotify:artist:artist0000000000000003", true) // Kofi Arden
            await("Kofi Arden", false)
            release.countDown()
            await("The Lanterns", true)
            assertTrue(names().toString(), "Kofi Arden" in names())
        } finally {
            release.countDown()
            Stubs.serve("api.spotify.com", api)
            tasks.cancel()
        }
    }

    /** Two show edits one right after the other: the podcasts read after the later show last, though the read after the first answers after it. */
    @Test
    fun thePodcastsReadAfterTheLaterEditShowLast() {
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"))
        SpotifySignInTest.awaitAccount("ana")
        RuntimeEnvironment.getApplication().getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        val library = LibraryViewModel()
        val tasks = library.viewModelScope.coroutineContext[Job]!!
        val shows = { ((library.filteredFlow.value as? PageLoaded)?.data as? List<*>).orEmpty().map { (it as LibraryEntry).name } }
        // Until cond holds (at most steps tenths of a second).
        val until = { steps: Int, cond: () -> Boolean -> for (i in 0 until steps) if (cond()) break else { Thread.sleep(100); Screen.idle(100) } }
        library.refreshLibrary() // the Podcasts chip
        until(200) { "The Listening Room" in shows() && tasks.children.count { it.isActive } <= 2 }
        val settled = running(tasks)
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        val api = holdAnswer("api.spotify.com", "me/shows?limit=50", held, release)
        try {
            PlaybackController.setTrackLiked("spotify:show:show000000000000000002", true) // Field Notes: the read's answer has it, then waits
            until(200) { held.count == 0L }
            assertEquals(0L, held.count)
            PlaybackController.setTrackLiked("spotify:show:show000000000000000001", false) // The Listening Room left
            // The read after it, let run, lists Field Notes alone.
            until(50) { "Field Notes" in shows() }
            release.countDown()
            until(200) { running(tasks) <= settled && "The Listening Room" !in shows() }
            assertEquals(listOf("New episodes", "Field Notes"), shows())
        } finally {
            release.countDown()
            Stubs.serve("api.spotify.com", api)
            tasks.cancel()
        }
    }
}
