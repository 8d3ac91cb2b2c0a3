package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Stubs

/** The daily catalog script update from the app: the script server's set is checked against the app's own key and refused when it does not verify. */
@RunWith(RobolectricTestRunner::class)
class ScriptCatalogRefreshTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun stubs() = Stubs.start()
    }

    @Test
    fun aSetNotSignedWithTheAppsKeyIsRefusedAndRecorded() {
        val outcome = runBlocking { ScriptCatalog.refreshScripts() }
        assertEquals(UpdateOutcome.Rejected("bad signature"), outcome)
        assertTrue(Stubs.REQUESTS.contains("GET scripts.example /metadata/main/manifest.json.sig"))
        val prefs = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("catalog_scripts", 0)
        assertEquals(outcome.toString(), prefs.getString("last_result", null))
        assertEquals(0, prefs.getInt("failures", -1))
    }

    /** The script update's daily check: after a failure it waits an hour, and data saving holds it back. */
    @Test
    fun theCheckBacksOffAfterAFailureAndWaitsWhileDataIsSaved() {
        val prefs = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("catalog_scripts", 0)
        val asked = { Stubs.REQUESTS.count { it.startsWith("GET scripts.example /metadata/main/manifest.json.sig") } }
        val before = asked()
        DeviceCheck.meteredState.value = false
        prefs.edit().putLong("last_at", System.currentTimeMillis() - 30 * 60_000L).putInt("failures", 1).commit()
        runBlocking { ScriptCatalog.refreshIfStale() }
        assertEquals(before, asked())
        prefs.edit().putLong("last_at", System.currentTimeMillis() - 2 * 60 * 60_000L).commit()
        DeviceCheck.dataSaver.value = true
        runBlocking { ScriptCatalog.refreshIfStale() }
        assertEquals(before, asked())
        DeviceCheck.dataSaver.value = false
        runBlocking { ScriptCatalog.refreshIfStale() }
        assertEquals(before + 1, asked())
        assertEquals(0, prefs.getInt("failures", -1))
    }
}
