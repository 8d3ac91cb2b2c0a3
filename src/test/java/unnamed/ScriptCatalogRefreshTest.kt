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

/** J66 from the app: the script server's set is checked against the app's own key and refused when it does not verify. */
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
}
