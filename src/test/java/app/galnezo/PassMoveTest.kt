/*
 * Drives the sending side of a pass from the settings screen and checks what arrives at the pass
 * stub. The first test signs in, sets a preference and writes an extensions folder holding a
 * registry and a package file. It then shows SettingsScreen with the send dialog, taps through to
 * the link field, types the stub's link and sends. Last, it reads the payload recorded after the
 * index noted before the send. The second test hosts PassRows in a minimal activity, recreates
 * that activity and checks that the typed link is still shown.
 */
package app.galnezo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Stubs
import stubs.pass.PassStub
import unnamed.PassRows
import unnamed.PassSendDialog
import unnamed.SettingsScreen

/**
 * Settings > Accounts > Move to a new device takes the new phone's pass link and sends this
 * app's setup there (the pass stand-in): its preferences, installed extensions and their files.
 */
@RunWith(RobolectricTestRunner::class)
class PassMoveTest {
    @Before
    fun restartCompose() = Screen.restartComposeMain()

    @Test
    fun moveToANewDeviceFromSettingsSendsPreferencesAndExtensions() {
        // The stubs start inside this test, and only here: the rotation test never contacts the
        // pass stub.
        Stubs.start()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit()
        app.getSharedPreferences("settings_prefs", 0).edit().putBoolean("hide_podcasts", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.idle(500)
        // The extension files are written after setup and before the send, so the payload has to
        // read them from disk at send time.
        val extensions = File(app.filesDir, "extensions")
        File(extensions, "track-log").mkdirs()
        // The registry lists track-log with "player" granted, and the asserts below expect that
        // grant to reach the other phone unchanged.
        File(extensions, "registry.json").writeText("""{"extensions":[{"id":"track-log","granted":["player"],"enabled":true}]}""")
        File(extensions, "track-log/package.zip").writeBytes(byteArrayOf(80, 75, 5, 6))
        // Replaces the activity's content with the settings screen plus the send dialog, so no
        // navigation from the home screen is needed.
        activity.setContent {
            SettingsScreen(rememberNavController())
            PassSendDialog.show()
        }
        Screen.idle(500)
        val screen = Screen(activity)
        // Fails with the texts now on screen if the label is missing, then idles so the next
        // screen is composed before the next tap.
        fun tap(res: Int) {
            assertTrue(screen.texts().toString(), screen.tap(activity.getString(res)))
            Screen.idle(300)
        }
        tap(R.string.accounts_title)
        tap(R.string.pass_send)
        assertTrue(screen.type(PassStub.link()))
        tap(R.string.setup_continue)
        // The count before sending marks where this send's payload will land in RECEIVED.
        val before = PassStub.RECEIVED.size
        tap(R.string.pass_send_go)
        screen.awaitText(activity.getString(R.string.pass_sent))

        val got = PassStub.RECEIVED[before]
        // Preference values are carried as text, so the stored boolean arrives as "true".
        assertEquals("true", got.prefs["settings_prefs"]!!["hide_podcasts"]!!.v)
        assertEquals(listOf("track-log"), got.extensions.map { it.id })
        assertEquals(listOf("player"), got.extensions[0].granted)
        // Extension files are keyed by their path under the extensions folder.
        assertTrue(got.extensionFiles.containsKey("track-log/package.zip"))
    }

    /** The link typed into Move to a new device stays in its field when the phone turns (the activity is recreated). */
    @Test
    fun theTypedPassLinkStaysWhenThePhoneTurns() {
        val controller = Robolectric.buildActivity(PassRowsActivity::class.java).setup()
        Screen.idle(500)
        assertTrue(Screen(controller.get()).tap(controller.get().getString(R.string.pass_send)))
        Screen.idle(300)
        assertTrue(Screen(controller.get()).type("orpheon-pass:1?v=1"))
        // recreate() destroys the activity and builds a new one from its saved state, so the link
        // must be kept through that state to reappear.
        controller.recreate()
        Screen.idle(500)
        val texts = Screen(controller.get()).texts()
        assertTrue(texts.toString(), texts.contains("orpheon-pass:1?v=1"))
    }
}

/**
 * Shows only PassRows, so the rotation test needs no sign-in and no settings navigation.
 */
class PassRowsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent runs in every onCreate, so the new activity after recreate composes PassRows
        // again.
        setContent { PassRows() }
    }
}
