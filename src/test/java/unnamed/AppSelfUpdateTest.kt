package unnamed

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Stubs

/** The check finds the newer stable release on GitHub; "Update" downloads its APK and hands it to the installer. */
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
        // A device's installer takes the session only from an app that declares REQUEST_INSTALL_PACKAGES.
        assertTrue("android.permission.REQUEST_INSTALL_PACKAGES" in app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        assertFalse(File(app.cacheDir, "updates/galnezo-1.0.7.apk").exists())

        // The committed session's answer reaches the updater's receiver, which then unregisters
        // (Robolectric's installer answers without EXTRA_STATUS, so the status itself isn't checked).
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shadowOf(app).hasReceiverForIntent(Intent(app.packageName + ".UPDATE_INSTALL")))
    }

    /** Settings > About's Automatic updates off: the start's check asks nothing; on, it finds 1.0.7. */
    @Test
    fun automaticUpdatesOffChecksNothingAtStart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        fun startCheck(ms: Long = 3000): Any? {
            val pending = mutableStateOf<Any?>(null)
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch { UpdateCheckEffect(owner, app, pending).invoke(this) }
            val end = System.currentTimeMillis() + ms
            while (pending.value == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            scope.cancel()
            return pending.value
        }
        AutoUpdateSettings.setEnabled(app, false)
        assertNull(startCheck())
        AutoUpdateSettings.setEnabled(app, true)
        assertEquals("1.0.7", (startCheck(30_000) as ReleaseInfo).version) // the stand-in's answer: seconds on a loaded machine
    }
}
