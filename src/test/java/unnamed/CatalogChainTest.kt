package unnamed

import app.galnezo.catalog.ScriptProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test

/** J65: a track read elsewhere is matched on a catalog script's source, as ScriptCatalog.resolveSpotify does. */
class CatalogChainTest {
    @Test
    fun aScriptSourceResolvesTheTrackByTitleArtistAndDuration() {
        val script = """
            function search(q) {
              return { tracks: [
                { id: '1', title: 'Harder, Better, Faster, Stronger (Live)', durationMs: 224000, artists: [{ id: '27', name: 'Daft Punk' }] },
                { id: '3135556', title: 'Harder, Better, Faster, Stronger', durationMs: 224000, artists: [{ id: '27', name: 'Daft Punk' }] }
              ] };
            }
        """.trimIndent()
        val provider = ScriptProvider(
            ScriptSource("deezer", setOf("api.deezer.com")), script, null, ErrorReportSink(OkHttpClient()), "test-agent", 5000L,
            arrayOf<JsonElement>(),
        )
        val catalog = BackoffSearchClient(ProviderFactory.backoffSources(mapOf("deezer" to provider), listOf("deezer"), null))
        val found = runBlocking {
            catalog.fetchWithTimeout("deezer", "Harder, Better, Faster, Stronger (Remastered 2013)", "Daft Punk", 225000L, null)
        }
        assertEquals("3135556", TextNormalizer.parse((found as SearchSuccess).value.track.id).id)
    }
}
