package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Stubs

/** J45 badges and J46 activation against the app backend's stand-in, which always refuses. */
@RunWith(RobolectricTestRunner::class)
class AppBackendRefusesTest {
    private val code = mutableStateOf("")
    private val error = mutableStateOf(false)
    private val status = mutableStateOf("")
    private val busy = mutableStateOf(true)

    private fun updater() = ActivationStatusUpdater(
        RuntimeEnvironment.getApplication(), "activated", "invalid", "exhausted", "expired", "sign in", "network",
        code, error, status, busy,
    )

    @Test
    fun aCodeIsRefusedAndKeptAndNoBadgesAreGranted() {
        Stubs.start()
        PlayerConfigCache.currentValue.value = "user1"
        code.value = "ABCD-1234"
        runBlocking { updater().invoke() }
        assertEquals("invalid", status.value)
        assertTrue(error.value)
        assertEquals("ABCD-1234", code.value)
        assertFalse(busy.value)
        assertTrue(Stubs.REQUESTS.toString(), Stubs.REQUESTS.contains("POST api.example /api/v1/activation/redeem"))

        assertNull(runBlocking { fetchBadges(RuntimeEnvironment.getApplication(), "user1") })
        assertTrue(Stubs.REQUESTS.toString(), Stubs.REQUESTS.contains("GET api.example /api/v1/badges/user1"))
    }

    @Test
    fun withoutASignedInUserACodeAsksForASignIn() {
        PlayerConfigCache.currentValue.value = null
        code.value = "ABCD-1234"
        runBlocking { updater().invoke() }
        assertEquals("sign in", status.value)
        assertTrue(error.value)
    }
}
