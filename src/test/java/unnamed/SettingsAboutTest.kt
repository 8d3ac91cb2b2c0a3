/*
 * Drives the settings screen's About tab under Robolectric and checks what each row does: the
 * restart row's toast, the diagnostics export's send intent, the login-error report on the
 * clipboard, the two community rows' links and the update check's result. Each test instance
 * builds its own activity and Screen wrapper, and Compose is restarted before each test. Every tap
 * goes through a helper that fails when the text is not found and then idles, so each assertion
 * sees the state that tap left.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.Stubs

/** Restart player / diagnostics / login-error report and community links, from the settings rows. */
@RunWith(RobolectricTestRunner::class)
class SettingsAboutTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun stubs() = Stubs.start()
    }

    /**
     * This is a field initializer, so JUnit's fresh instance per test gives every test a new
     * activity, and the external dir is added before that activity is built.
     */
    private val activity = run {
        ShadowEnvironment.addExternalDir("external")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }
    private val screen = Screen(activity)

    @Before
    fun restartCompose() = Screen.restartComposeMain()

    /**
     * Fails the test if no node shows the string's text, then idles 500 ms so recomposition and
     * posted work finish before the next check.
     */
    private fun tap(res: Int) {
        assertTrue(screen.tap(activity.getString(res)))
        Screen.idle(500)
    }

    /**
     * Takes the next intent the app asked to start and consumes it, so reads must follow the order
     * of the taps; it gives null once none remain.
     */
    private fun started(): Intent = shadowOf(activity.application).nextStartedActivity

    @Test
    fun restartDiagnosticsAndTheLoginErrorReport() {
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        tap(R.string.settings_tab_about)
        // The web player's view, which the sign-in page makes; the restart reloads it.
        ApiProvider.getController().getWebView()
        tap(R.string.restart_player_title)
        assertEquals(activity.getString(R.string.restart_player_done), ShadowToast.getTextOfLatestToast())

        // Written before the export so that both the exported text and, later, the copied report
        // can be checked for this exact line.
        Log2.write("a line for the log")
        tap(R.string.diagnostic_export_title)
        // The export starts a chooser, and the real send intent is the chooser's EXTRA_INTENT.
        val send = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("a line for the log"))

        tap(R.string.settings_login_error_title)
        // The login-error report goes to the clipboard instead of an intent, so the test reads the
        // first item of the primary clip.
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The clip is passed as the assertion message, so a failure prints the whole report; it
        // must begin with the app's name and version and hold the logged line.
        assertTrue(clip, clip.startsWith("Revera 1.0.6 (209)") && clip.contains("a line for the log"))
        assertEquals(activity.getString(R.string.login_error_copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun communityRowsOpenDiscordAndGitHub() {
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        tap(R.string.settings_tab_about)
        tap(R.string.settings_community_discord)
        // Each community row starts an intent whose data is its link; the two reads take the
        // intents in the order the rows were tapped.
        assertEquals("https://discord.gg/ExampleInvite", started().dataString)
        tap(R.string.settings_community_github)
        assertEquals("https://github.com/example-owner/example-app", started().dataString)
    }

    /** The manual update check: About's Check for updates asks the GitHub stand-in and finds 1.0.7, which the update dialog then offers. */
    @Test
    fun checkForUpdatesFindsTheNewerRelease() {
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        tap(R.string.settings_tab_about)
        tap(R.string.settings_update_check_title)
        // Waits for the available-update text formatted with the newer version, then checks that
        // the release held in the update dialog's state has that version.
        screen.awaitText(activity.getString(R.string.settings_update_available, "1.0.7"))
        assertEquals("1.0.7", (AppUpdateScreens.accentState.value as ReleaseInfo).version)
    }
}
