package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Stubs
import stubs.spotify.SignInPage

/** The GQL sender: a persisted operation of the bundled gql-ops.json reaches the stand-in, which answers it for the account; an unknown one fails. */
@RunWith(RobolectricTestRunner::class)
class GqlOperationsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    @Test
    fun theAccountsPlanComesFromItsPersistedOperation() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        for (i in 0 until 500) if (AppServices.spotifyClient?.hasCachedToken() != true) Thread.sleep(20)
        val answer = runBlocking { SpotifyIntegration.client.operations.request("accountAttributes", JsonObject(emptyMap())) }
        // Ana's plan is free: no premium.
        assertEquals(false, AccountState.parseAdsFlag(Json.parseToJsonElement(answer.toString())))
        assertTrue(Stubs.REQUESTS.contains("POST api-partner.spotify.com /pathfinder/v2/query"))
        val unknown = runCatching { runBlocking { SpotifyIntegration.client.operations.request("fetchPlaylist", JsonObject(emptyMap())) } }
        assertTrue(unknown.exceptionOrNull() is GqlClient.GqlException)
    }
}
