package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The radio directory's rules: top voted first, broken stations hidden, stations without an https stream dropped and counted, clicks reported. */
@RunWith(RobolectricTestRunner::class)
class RadioDirectoryTest {
    @Before
    fun stubs() = stubs.Stubs.start()

    @Test
    fun topVotedComeMostVotedFirstWithoutBrokenOnes() = runBlocking {
        // Dune Rock has more votes than Kanaal Klassiek, but its last check failed.
        assertEquals(listOf("Lighthouse FM", "Kanaal Klassiek", "Harbour Jazz"), RadioBrowserClient.fetchTopVoted(3).map { it.name })
    }

    @Test
    fun aStationWithAPlainHttpStreamIsDroppedAndCounted() = runBlocking {
        val page = RadioBrowserClient.searchStations(tag = "rock")
        assertEquals(1, page.skipped)
        assertTrue(page.stations.isEmpty())
    }

    @Test
    fun aClickIsReportedOnlyForADirectoryStation() = runBlocking {
        val uuid = "8c2e4d10-1f3a-4b6c-8d7e-9a0b1c2d3e4f"
        val before = RadioBrowserClient.searchStations("Harbour Jazz").stations.single().clickCount
        RadioBrowserClient.reportClick(uuid)
        RadioBrowserClient.reportClick("curated-nl-radio2")
        assertEquals(before + 1, RadioBrowserClient.searchStations("Harbour Jazz").stations.single().clickCount)
        assertTrue(stubs.Stubs.REQUESTS.none { it.contains("curated-") })
    }
}
