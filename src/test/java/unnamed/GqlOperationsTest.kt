package unnamed

import app.galnezo.start.StandIns
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Stubs
import stubs.spotify.SignInPage

/** The GQL sender: signing in asks the account's attributes (a persisted operation of gql-ops.json) for its plan; an unknown operation fails; the recents list is read by its operation. */
@RunWith(RobolectricTestRunner::class)
class GqlOperationsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun theAccountsPlanComesFromItsPersistedOperation() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        for (i in 0 until 3000) if (AccountState.DEFAULT_PREMIUM_STATE.value == null) Thread.sleep(20)
        // Signing in reads the plan: Ana's is free, so she is known not to be premium.
        assertEquals(false, AccountState.DEFAULT_PREMIUM_STATE.value)
        assertTrue(Stubs.REQUESTS.contains("POST api-partner.spotify.com /pathfinder/v2/query"))
        val unknown = runCatching { runBlocking { SpotifyIntegration.client.operations.request("fetchPlaylist", JsonObject(emptyMap())) } }
        assertTrue(unknown.exceptionOrNull() is GqlClient.GqlException)
    }

    @Test
    fun theRecentsListIsReadPageByPage() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        for (i in 0 until 3000) if (SpotifyIntegration.session.account.state.value.id != "ana") Thread.sleep(20)
        val recents = runBlocking { RecentsRepository(SpotifyIntegration.client.operations).loadRecents(0, 2) } as TrackPage<*>
        // Ana played the album Northern Lights (saved in her library), then the playlist Deep Focus; the next page starts at 2.
        val items = recents.items.map { it as RecentItem }
        assertEquals(listOf("spotify:album:album00000000000000001", "spotify:playlist:playlist00000000000004"), items.map { it.uri })
        assertEquals(listOf(ContentType.ALBUM, ContentType.PLAYLIST), items.map { it.type })
        assertEquals(listOf(true, false), items.map { it.saved })
        assertEquals(2, recents.next)
    }
}
