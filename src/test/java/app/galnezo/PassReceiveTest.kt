package app.galnezo

import android.os.Process
import android.webkit.CookieManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import stubs.Stubs
import stubs.pass.PassStub
import unnamed.PassImport
import unnamed.PassUriParser
import unnamed.PreferenceActionHandler
import unnamed.SettingsScreen

/**
 * The receiving phone: Settings > Accounts > Receive from another device opens this phone's
 * pass server and shows its link; the other phone (the pass stand-in) sends its setup there and it
 * is imported: its settings (not this phone's SetupDone, not a file kept out of passes), its
 * extension files and its web session. A phone on no private LAN address says so, and the test
 * then hands the import what the server would.
 */
@RunWith(RobolectricTestRunner::class)
class PassReceiveTest {
    @Test
    fun receiveFromAnotherDeviceImportsTheOtherPhonesSetup() {
        Stubs.start()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("SetupDone", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.idle(500)
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        val screen = Screen(activity)
        for (res in listOf(R.string.accounts_title, R.string.pass_receive)) {
            assertTrue(screen.texts().toString(), screen.tap(activity.getString(res)))
            Screen.idle(300)
        }
        val sent = PassStub.sends()
        if (PassUriParser.getLocalIpAddress() == null) {
            screen.awaitText(activity.getString(R.string.pass_receive_no_network))
            assertTrue(PassImport(activity).invoke(sent))
            Screen.idle(100)
        } else {
            val link = screen.texts().first { it.startsWith("orpheon://pass?") }
            assertEquals(200, PassStub.send(link))
            screen.awaitText(activity.getString(R.string.pass_received, sent.from))
        }
        val settings = app.getSharedPreferences("settings_prefs", 0)
        assertTrue(settings.getBoolean("hide_podcasts", false))
        assertEquals(4, settings.getInt("crossfade_seconds", 0))
        val galnezo = app.getSharedPreferences("galnezo_prefs", 0)
        assertTrue(galnezo.getBoolean("SetupDone", false))
        assertEquals("high", galnezo.getString("quality", null))
        assertFalse(app.getSharedPreferences("web_player", 0).contains("state"))
        assertTrue(File(app.filesDir, "extensions/track-log/package.zip").isFile)
        assertTrue(File(app.filesDir, "extensions/registry.json").readText().contains("track-log"))
        assertTrue(CookieManager.getInstance().getCookie("https://open.spotify.com").orEmpty().contains("sp_dc=sam-web-session"))
    }

    /**
     * After the import, the server's close handler (PreferenceActionHandler 15) relaunches the app
     * and ends its process, so the new one reads the sent look, session and settings at its start.
     */
    @Test
    fun theReceivedSetupRestartsTheApp() {
        Stubs.start()
        val app = RuntimeEnvironment.getApplication()
        val from = mutableStateOf<String?>(null)
        PreferenceActionHandler(15.toByte(), from, app, false).invoke(PassStub.sends())
        Screen.idle(700)
        assertEquals("Sam's old phone", from.value)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
