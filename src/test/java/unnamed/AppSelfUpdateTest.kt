package unnamed

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Stubs

/** J44: the check finds the newer stable release on GitHub; "Update" downloads its APK and hands it to the installer. */
@RunWith(RobolectricTestRunner::class)
class AppSelfUpdateTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun stubs() = Stubs.start()
    }

    @Test
    fun updateDownloadsTheApkAndCommitsAnInstallSession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // The newest stable release with an APK for this ABI (the beta is newer but not this channel).
        val release = (UpdateChecker.fetchReleases(true) as UpdateFound).release!!
        assertEquals("1.0.7", release.version)
        assertTrue(release.notes.startsWith("## Fixes\nLyrics load again after a skip"))
        runBlocking { UpdateCallback(this, app, release).invoke() }
        assertTrue(Stubs.REQUESTS.any { it.startsWith("GET github.com /example-dev/Revera/releases/download/v1.0.7/Revera-1.0.7-ARMv") })
        assertEquals(AppUpdateStatusInstalling, AppUpdater.state.value)
        assertEquals(1, app.packageManager.packageInstaller.allSessions.size)
        assertFalse(File(app.cacheDir, "updates/galnezo-1.0.7.apk").exists())

        // The committed session's answer reaches the updater's receiver, which then unregisters
        // (Robolectric's installer answers without EXTRA_STATUS, so the status itself isn't checked).
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shadowOf(app).hasReceiverForIntent(Intent(app.packageName + ".UPDATE_INSTALL")))
    }
}
