package unnamed

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J44: "Update" on a pending release downloads its APK and hands it to the package installer. */
@RunWith(RobolectricTestRunner::class)
class AppSelfUpdateTest {
    @Test
    fun updateDownloadsTheApkAndCommitsAnInstallSession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val apk = ByteArray(200_000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        var served = 0
        server.createContext("/Revera-1.0.7-ARMv8.apk") { ex ->
            served++
            ex.sendResponseHeaders(200, apk.size.toLong())
            ex.responseBody.use { it.write(apk) }
        }
        server.start()
        try {
            val base = "http://" + InetAddress.getLoopbackAddress().hostName + ":" + server.address.port
            val release = ReleaseInfo("1.0.7", "$base/releases/1.0.7", "Fixes", "$base/Revera-1.0.7-ARMv8.apk")
            runBlocking { UpdateCallback(this, app, release).invoke() }
        } finally {
            server.stop(0)
        }
        assertEquals(1, served)
        assertEquals(AppUpdateStatusInstalling, AppUpdater.state.value)
        assertEquals(1, app.packageManager.packageInstaller.allSessions.size)
        assertFalse(File(app.cacheDir, "updates/galnezo-1.0.7.apk").exists())

        // The committed session's answer reaches the updater's receiver, which then unregisters
        // (Robolectric's installer answers without EXTRA_STATUS, so the status itself isn't checked).
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shadowOf(app).hasReceiverForIntent(Intent(app.packageName + ".UPDATE_INSTALL")))
    }
}
