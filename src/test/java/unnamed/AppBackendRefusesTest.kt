package unnamed

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.galnezo.start.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Stubs
import stubs.spotify.SignInPage

/** Badges and activation against the app backend's stand-in, which always refuses. */
@RunWith(RobolectricTestRunner::class)
class AppBackendRefusesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = Stubs.start()
    }

    private val code = mutableStateOf("")
    private val error = mutableStateOf(false)
    private val status = mutableStateOf("")
    /**
     * Starts true so the tests can see that the updater clears it once its request has ended.
     */
    private val busy = mutableStateOf(true)

    /**
     * The six strings are the status texts the updater picks from: a refused code gives "invalid",
     * and no signed-in user gives "sign in".
     */
    private fun updater() = ActivationStatusUpdater(
        RuntimeEnvironment.getApplication(), "activated", "invalid", "exhausted", "expired", "sign in", "network",
        code, error, status, busy,
    )

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun aCodeIsRefusedAndKeptAndNoBadgesAreGranted() {
        Stubs.start()
        PlayerConfigCache.currentValue.value = "user1"
        code.value = "ABCD-1234"
        runBlocking { updater().invoke() }
        assertEquals("invalid", status.value)
        assertTrue(error.value)
        // A refused code stays in the field rather than being cleared.
        assertEquals("ABCD-1234", code.value)
        assertFalse(busy.value)
        assertTrue(Stubs.REQUESTS.toString(), Stubs.REQUESTS.contains("POST api.example /api/v1/activation/redeem"))

        assertNull(runBlocking { fetchBadges(RuntimeEnvironment.getApplication(), "user1") })
        assertTrue(Stubs.REQUESTS.toString(), Stubs.REQUESTS.contains("GET api.example /api/v1/badges/user1"))
    }

    /** A sign-in restores the account's badges (BadgeManager.restoreForUser): the backend is asked, refuses, and none show. */
    @Test
    fun aSignInAsksTheBackendForTheAccountsBadges() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        val request = "GET api.example /api/v1/badges/ana"
        // Idling the main looper on each pass lets the sign-in's posted work run while the loop
        // waits up to 60 s for the badge request.
        val deadline = System.currentTimeMillis() + 60_000 // a sign-in on a loaded machine
        while (!Stubs.REQUESTS.contains(request) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(Stubs.REQUESTS.toString(), Stubs.REQUESTS.contains(request))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("badges_prefs", 0)
        // The user id is stored even though the backend answered no badges.
        assertEquals("ana", prefs.getString("last_user_id", null))
        assertNull(BadgeManager.getBadgeState())
        assertFalse(AccentIconSettings.reminderDismissed.value)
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
