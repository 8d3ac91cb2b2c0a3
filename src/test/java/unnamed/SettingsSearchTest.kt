/*
 * Types into the settings search and checks which rows remain, then taps a result and checks which
 * tab opens. The first test types the Hide DJ title's words lower-cased and in reverse order, so a
 * row must match on every word regardless of order and case. The second searches for a row that
 * has no tab of its own and expects its section's tab to open.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

/** The settings search shows the catalog's rows that hold every word; a result's tap opens its tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsSearchTest {
    @Before
    fun restartCompose() = Screen.restartComposeMain()

    @Test
    fun searchingFindsRowsByEveryWordInAnyOrder() {
        ShadowEnvironment.addExternalDir("external")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        val screen = Screen(activity)
        val hideDj = activity.getString(R.string.settings_hide_dj_title)
        val autoplay = activity.getString(R.string.settings_autoplay_title)
        // Playback is the first tab; Hide DJ is on Appearance.
        assertTrue(screen.texts().contains(autoplay))
        assertFalse(screen.texts().contains(hideDj))

        // For a title "Hide DJ" this gives "dj hide".
        val words = hideDj.lowercase().split(" ").reversed().joinToString(" ")
        assertTrue(screen.type(words))
        Screen.idle(500)
        assertTrue(screen.texts().toString(), screen.texts().contains(hideDj))
        // The Playback row must be gone, so the results replace the open tab's list rather than
        // adding to it.
        assertFalse(screen.texts().contains(autoplay))

        assertTrue(screen.tap(hideDj))
        Screen.idle(500)
        // Both checks expect the Appearance tab's contents after the tap, not just the search
        // result.
        assertTrue(screen.texts().contains(activity.getString(R.string.settings_look_title)))
        assertTrue(screen.texts().contains(activity.getString(R.string.settings_hide_dj_detail)))
    }

    @Test
    fun aRowWithoutATabOfItsOwnOpensItsSectionsTab() {
        ShadowEnvironment.addExternalDir("external")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        val screen = Screen(activity)
        // Restart player is in the catalog's "App" section, which is the About tab.
        assertTrue(screen.type("restart player"))
        Screen.idle(500)
        assertTrue(screen.tap(activity.getString(R.string.restart_player_title)))
        Screen.idle(500)
        // Auto-update is another About row, so seeing it shows the tap opened that tab.
        assertTrue(screen.texts().toString(), screen.texts().contains(activity.getString(R.string.settings_auto_update_title)))
    }
}
