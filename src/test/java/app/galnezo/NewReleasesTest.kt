package app.galnezo

import android.app.NotificationManager
import android.app.Notification
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.NewReleasesJob

/** Once signed in, the start's release check posts a notice for each release of a followed artist since the last check; a failed check keeps the last check. */
@RunWith(RobolectricTestRunner::class)
class NewReleasesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    @Test
    fun aReleaseOfAFollowedArtistSinceTheLastCheckGetsANoticeAndAFailedCheckKeepsTheLastCheck() {
        val app = ApplicationProvider.getApplicationContext<GalnezoApplication>()
        val prefs = app.getSharedPreferences("new_releases", 0)
        prefs.edit().putString("last_check", "2026-11-01").commit()
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        for (i in 0 until 3000) if (notices.allNotifications.isEmpty() || prefs.getString("last_check", null) == "2026-11-01") Thread.sleep(20)
        Thread.sleep(200)
        val titles = notices.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }
        // Mira Vale's single with The Lanterns (2026-11-28); her album of 2024 is older than the check.
        assertEquals(listOf("Lantern Light (with Mira Vale)"), titles)
        assertNotEquals("2026-11-01", prefs.getString("last_check", null))

        // A check without a network (launched as the start launches it) ends, the app on, and the next check reads the same days.
        prefs.edit().putString("last_check", "2026-11-01").commit()
        System.setProperty("stubs.offline", "true")
        try {
            runBlocking { CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(block = NewReleasesJob(app, null)).join() }
        } finally {
            System.clearProperty("stubs.offline")
        }
        assertFalse("the app crashed", File(app.filesDir, "crash.log").exists())
        assertEquals("2026-11-01", prefs.getString("last_check", null))
    }

    /** A release dated the day of the last check, come after that check, gets its notice at the next one. */
    @Test
    fun aReleaseDatedTheDayOfTheLastCheckGetsANotice() {
        val app = ApplicationProvider.getApplicationContext<GalnezoApplication>()
        val prefs = app.getSharedPreferences("new_releases", 0)
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        // The start's check, the first, only marks the day.
        for (i in 0 until 3000) if (prefs.getString("last_check", null) == null) Thread.sleep(20)
        prefs.edit().putString("last_check", "2026-11-28").commit()
        runBlocking { CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(block = NewReleasesJob(app, null)).join() }
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals(listOf("Lantern Light (with Mira Vale)"), notices.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) })
    }
}
