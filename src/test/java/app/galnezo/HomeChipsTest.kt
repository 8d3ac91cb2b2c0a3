package app.galnezo

import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import app.revera.R
import androidx.lifecycle.viewModelScope
import com.music.spotui.data.entity.HomeFeedModel
import com.music.spotui.data.entity.HomeItem
import com.music.spotui.data.entity.HomeSubChips
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.ApiProvider
import unnamed.AppServices
import unnamed.HomeViewModel
import unnamed.PageLoaded
import unnamed.PodcastChipFilter

/** Home chips: signed in, a home chip shows that facet's home (fetched for it); tapping it again the whole home. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class HomeChipsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = Stubs.start()
    }

    @Before
    fun clearRequests() = Stubs.REQUESTS.clear()

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aChipShowsItsFacetsHome() {
        // The setup, the sign-in, then the update dialog (the GitHub stand-in's newer release) closed.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Screen(activity)
        Screen.idle(500)
        for (step in intArrayOf(R.string.setup_continue, R.string.setup_look_classic, R.string.setup_account_provider_none,
                R.string.setup_continue, R.string.setup_continue, R.string.setup_continue, R.string.setup_ext_home)) {
            assertTrue(screen.texts().toString(), screen.tap(activity.getString(step)))
            Screen.idle(1000)
        }
        screen.awaitText(activity.getString(R.string.retry_button))
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        shows(screen, "Indie Mix", 600) // a sign-in: up to a minute on a loaded machine
        screen.awaitText("1.0.7")
        Screen.idle(2000)
        screen.back()
        Screen.idle(1000)

        assertTrue(screen.tap("Podcasts & Shows"))
        shows(screen, "The Listening Room")
        assertFalse(screen.texts().toString(), "Indie Mix" in screen.texts())
        assertTrue(Stubs.REQUESTS.contains("GET api.spotify.com /v1/views/home?facet=podcasts-chip"))
        assertTrue(screen.tap("Podcasts & Shows"))
        shows(screen, "Indie Mix")
    }

    /** Waits until the home shows text, drawing it as a person would see it (a draw lays the home's lists out). */
    private fun shows(screen: Screen, text: String, tries: Int = 50) {
        for (i in 0 until tries) {
            if (text in screen.texts()) return
            Thread.sleep(100)
            Screen.idle(100)
            screen.savePng(java.io.File("target/start/test-home-chips.png"))
        }
        assertTrue(screen.texts().toString(), text in screen.texts())
    }

    /** With podcasts hidden, a podcast chip's sub-chip goes back to the whole home (PodcastChipFilter). */
    @Test
    fun hiddenPodcastsResetAPodcastSubChip() {
        HomeSubChips.update(mapOf("podcasts-chip:new" to "podcasts-chip"))
        val viewModel = HomeViewModel()
        viewModel.facet.value = "podcasts-chip:new"
        runBlocking { PodcastChipFilter("podcasts-chip:new", true, viewModel)(this) }
        assertEquals("podcasts-chip:new", viewModel.facet.value)
        runBlocking { PodcastChipFilter("podcasts-chip:new", false, viewModel)(this) }
        assertEquals("", viewModel.facet.value)
    }

    /** A chip's home that answers after another chip was chosen does not replace that chip's home. */
    @Test
    // The first test's sandbox (a sign-in's TLS set-up is the process's), after it (it starts signed out).
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theChipBeforeAnsweringLateLeavesTheChosenChipsHome() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        for (i in 0 until 1200) if (runBlocking { AppServices.spotifyClient?.isLoggedIn() } != true) Thread.sleep(50)
        // The stand-in holds its answer for the Music chip until the Podcasts & Shows home has shown.
        val api = StandIns.of("api.spotify.com")
        val held = CountDownLatch(1)
        Stubs.serve("api.spotify.com") { ex -> if (ex.requestURI.rawQuery == "facet=music-chip") held.await(); api.handle(ex) }
        try {
            val viewModel = HomeViewModel()
            viewModel.selectFacet("music-chip")
            for (i in 0 until 500) if ("GET api.spotify.com /v1/views/home?facet=music-chip" !in Stubs.REQUESTS) Thread.sleep(20)
            viewModel.selectFacet("podcasts-chip")
            for (i in 0 until 500) if (viewModel.state.value !is PageLoaded) Thread.sleep(20)
            held.countDown()
            // Every load has ended (the sign-in listener alone is left).
            for (i in 0 until 500) if (viewModel.viewModelScope.coroutineContext[Job]!!.children.count() > 1) Thread.sleep(20)
            val first = ((viewModel.state.value as PageLoaded).data as HomeFeedModel).sections.first().items.first()
            assertEquals("The Listening Room", (first as? HomeItem.Show)?.name)
        } finally {
            held.countDown()
            Stubs.serve("api.spotify.com", api)
        }
    }
}
