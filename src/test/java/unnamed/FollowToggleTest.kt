package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Stubs
import stubs.spotify.SignInPage

/** A page's follow toggle: the follow reaches Spotify; one Spotify refuses puts the shown state back. */
@RunWith(RobolectricTestRunner::class)
class FollowToggleTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    @Test
    fun aFollowIsSentAndARefusedOneIsUndone() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        // The loop never breaks early and never fails: it sleeps 20 ms only while the sign-in is
        // not yet ready, which caps the wait near 60 s.
        for (i in 0 until 3000) if (AppServices.spotifyClient?.hasCachedToken() != true || SpotifyIntegration.session.account.state.value.id != "ana") Thread.sleep(20)
        val following = mutableStateOf(true)
        runBlocking { toggleFollow(false, "spotify:artist:artist0000000000000002", following) }
        // Stubs.REQUESTS entries take the form "METHOD host path?query", so the match is exact,
        // including the query order.
        assertTrue(Stubs.REQUESTS.contains("PUT api.spotify.com /v1/me/following?type=artist&ids=artist0000000000000002"))
        assertEquals(true, following.value)

        val gone = mutableStateOf(true)
        runBlocking { toggleFollow(false, "spotify:playlist:gone", gone) }
        assertEquals(false, gone.value)
    }
}
