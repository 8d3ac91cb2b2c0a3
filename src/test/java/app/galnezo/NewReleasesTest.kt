package app.galnezo

import android.app.NotificationManager
import android.app.Notification
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Stubs
import stubs.spotify.SignInPage
import unnamed.ApiProvider

/** J37: once signed in, the start's release check posts a notice for each release of a followed artist since the last check. */
@RunWith(RobolectricTestRunner::class)
class NewReleasesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    @Test
    fun aReleaseOfAFollowedArtistSinceTheLastCheckGetsANotice() {
        val app = ApplicationProvider.getApplicationContext<GalnezoApplication>()
        val prefs = app.getSharedPreferences("new_releases", 0)
        prefs.edit().putString("last_check", "2026-11-01").commit()
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        for (i in 0 until 500) if (notices.allNotifications.isEmpty()) Thread.sleep(20)
        Thread.sleep(200)
        val titles = notices.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }
        // Mira Vale's single with The Lanterns (2026-11-28); her album of 2024 is older than the check.
        assertEquals(listOf("Lantern Light (with Mira Vale)"), titles)
        assertNotEquals("2026-11-01", prefs.getString("last_check", null))
    }
}
