/*
 * Drives the Settings screen in a Robolectric activity through its Sources tab, then reads the
 * catalog's diagnostics to check the saved source order and the list of sources switched off.
 * After one switch and one move it checks both lists, then runs LayoutHelper with false for every
 * default source but musicbrainz, and finally checks that Reset restores the default order with
 * nothing off.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

/** Settings > Sources (NowPlayingUtils.drawMetadata): a source's switch and move buttons change the order the catalog asks in. */
@RunWith(RobolectricTestRunner::class)
class MetadataSourcesTest {
    /**
     * Casts the value under [key] to a JSON array and keeps each element's string content; a
     * missing key or a non-array value fails the cast.
     */
    private fun diagnostics(key: String) = (ScriptCatalog.buildDiagnostics()[key] as JsonArray).map { it.jsonPrimitive.content }

    @Test
    fun movingAndSwitchingASourceChangesTheSavedOrder() {
        ShadowEnvironment.addExternalDir("external")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(rememberNavController()) }
        // Each idle lets the composition settle before the next tap or read.
        Screen.idle(500)
        val screen = Screen(activity)
        assertTrue(screen.tap(activity.getString(R.string.settings_sources_tab)))
        Screen.idle(200)
        assertTrue(screen.tap(activity.getString(R.string.metadata_switch, "Deezer")))
        Screen.idle(200)
        // The first row's Move down: Spotify goes below Deezer.
        assertTrue(screen.tap(activity.getString(R.string.metadata_move_down)))
        Screen.idle(200)
        // Deezer being first implies Spotify led before, so moving the first row down swaps those
        // two and leaves the rest in place.
        assertEquals(listOf("deezer", "spotify", "itunes", "ytmusic", "tidal", "musicbrainz"), diagnostics("order"))
        assertEquals(listOf("deezer"), diagnostics("off"))
        assertTrue(screen.texts().contains(activity.getString(R.string.metadata_off)))
        // The last source that is on keeps its switch locked, so the catalog always has one to ask.
        val others = ProviderOrder.DEFAULT.filter { it != "musicbrainz" }
        // Only the other five defaults get false; musicbrainz is then queried directly.
        others.forEach { LayoutHelper(activity, it, 4).invoke(false) }
        assertFalse(ProviderOrder.isEnabledEngine(ProviderOrder.getEngines(), ProviderOrder.getDisabled(), "musicbrainz"))

        assertTrue(screen.tap(activity.getString(R.string.metadata_reset)))
        Screen.idle(200)
        // Reset clears both the custom order and the off list that the steps above changed.
        assertEquals(ProviderOrder.DEFAULT, diagnostics("order"))
        assertEquals(emptyList<String>(), diagnostics("off"))
    }
}
