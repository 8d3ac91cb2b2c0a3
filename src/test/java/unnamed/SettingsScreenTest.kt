/*
 * Exercises the settings screen in a bare ComponentActivity and, in two tests, inside the app's
 * root navigation host. The first taps the Hide DJ switch and checks that both the stored
 * preference and the in-memory DJ state change. The second switches the look and checks that the
 * Appearance tab stays open. The third plays two tones, opens the player's song menu and follows
 * its Equalizer entry. Every test adds an external dir before building its activity and idles
 * after each tap.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.PlaybackService
import app.galnezo.start.Screen
import app.revera.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/** The settings screen shows the setting rows (Hide DJ on the Appearance tab); tapping the "Hide DJ" row turns the setting on. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * Runs before every test, ahead of any setContent in it.
     */
    @Before
    fun restartCompose() = Screen.restartComposeMain()

    @Test
    fun tappingASwitchRowChangesItsPreference() {
        // Robolectric has no storage volume until one is added; the public-folder row asks about all-files access.
        ShadowEnvironment.addExternalDir("external")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        val screen = Screen(activity)
        assertTrue(screen.tap(activity.getString(R.string.settings_tab_appearance)))
        Screen.idle(200)
        val title = activity.getString(R.string.settings_hide_dj_title)
        // Mode 0 is MODE_PRIVATE; this is the file the switch row writes to, read both before and
        // after the tap.
        val prefs = activity.getSharedPreferences("settings_prefs", 0)
        // Prints every line the screen shows, which helps when the text check that follows fails.
        println(screen.lines())
        assertTrue(screen.texts().contains(title))
        // Checked first, so the true read after the tap can only come from the tap itself.
        assertFalse(prefs.getBoolean("hide_dj", false))

        assertTrue(screen.tap(title))
        Screen.idle(200)
        assertTrue(prefs.getBoolean("hide_dj", false))
        // The in-memory state must follow the stored value at once, without rebuilding the screen.
        assertTrue(DjSettings.state.value as Boolean)
    }

    @Test
    fun theLookSwitchKeepsTheOpenSettingsTab() {
        ShadowEnvironment.addExternalDir("external")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // lateinit because the controller exists only once the composition runs; it is used only
        // after the idle that runs it.
        lateinit var nav: NavHostController
        activity.setContent { nav = rememberNavController(); RootHost.content(nav, Modifier) }
        Screen.idle(500)
        // Navigated by route after the first idle, so the host's graph is already in place.
        nav.navigate("settings")
        Screen.idle(500)
        val screen = Screen(activity)
        assertTrue(screen.tap(activity.getString(R.string.settings_tab_appearance)))
        Screen.idle(200)
        // The immersive look's shell takes the pages over; Appearance stays open, its Look row reading Immersive.
        assertTrue(screen.tap(activity.getString(R.string.settings_look_title)))
        Screen.idle(500)
        assertTrue(screen.texts().toString(), screen.texts().contains(activity.getString(R.string.setup_look_immersive)))
        // Sets the look back to classic so later tests start from it, then idles so that switch
        // finishes before the test ends.
        ThemeLookStore.setLook(activity, ThemeLook.CLASSIC)
        Screen.idle(500)
    }

    /** From the player's song menu: its Equalizer opens the equalizer's rows, as Settings > Playback > Equalizer does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [PacedAudioTrack::class], qualifiers = "w360dp-h760dp")
    fun thePlayersSongMenuOpensTheEqualizer() {
        ShadowEnvironment.addExternalDir("external")
        // Returns the activity and its Screen as a pair; the first title is what the player page
        // is later awaited by.
        val (activity, screen) = playingTones("Alpha", "Beta")
        try {
            lateinit var nav: NavHostController
            activity.setContent { nav = rememberNavController(); RootHost.content(nav, Modifier) }
            Screen.idle(500)
            nav.navigate("player")
            // awaitText rather than a fixed idle, since the title shows only once the playback
            // state reaches the player page.
            screen.awaitText("Alpha")
            assertTrue(screen.tap(activity.getString(R.string.immersive_player_more)))
            // The song menu counts as open once its nerd title shows.
            screen.awaitText(activity.getString(R.string.nerd_title))
            assertTrue(screen.tap(activity.getString(R.string.equalizer_title)))
            // The preamp label shows only among the equalizer's rows.
            screen.awaitText(activity.getString(R.string.equalizer_preamp))
        } finally {
            // Runs even when an assertion fails: it releases the player and clears the shared
            // playback objects and flows, so later tests find no current song and nothing playing.
            ConfigFlow.player?.release()
            ConfigFlow.player = null
            PlaybackService.player = null
            ConfigFlow.clearAll()
            PlaybackController.currentItemFlow.value = NowPlayingItem()
            PlaybackController.isPlayingFlow.value = false
        }
    }
}
