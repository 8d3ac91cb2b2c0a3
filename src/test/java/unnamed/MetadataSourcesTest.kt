package unnamed

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J42: the metadata sources row's move, switch and reset actions change the order the catalog asks in. */
@RunWith(RobolectricTestRunner::class)
class MetadataSourcesTest {
    private fun diagnostics(key: String) = (ScriptCatalog.buildDiagnostics()[key] as JsonArray).map { it.jsonPrimitive.content }

    @Test
    fun movingAndSwitchingASourceChangesTheSavedOrder() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ItemClickAction(context, "itunes", 9, false).invoke()
        LayoutHelper(context, "deezer", 4).invoke(false)
        assertEquals(listOf("spotify", "itunes", "deezer", "ytmusic", "tidal", "musicbrainz"), diagnostics("order"))
        assertEquals(listOf("deezer"), diagnostics("off"))
        // The last source that is on keeps its switch locked, so the catalog always has one to ask.
        val others = ProviderOrder.DEFAULT.filter { it != "musicbrainz" }
        others.forEach { LayoutHelper(context, it, 4).invoke(false) }
        assertFalse(ProviderOrder.isEnabledEngine(ProviderOrder.getEngines(), ProviderOrder.getDisabled(), "musicbrainz"))

        ContextAction(26, context, false).invoke()
        assertEquals(ProviderOrder.DEFAULT, diagnostics("order"))
        assertEquals(emptyList<String>(), diagnostics("off"))
    }
}
