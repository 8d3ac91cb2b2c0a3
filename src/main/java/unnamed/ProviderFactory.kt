package unnamed

import app.galnezo.catalog.ScriptProvider
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.OkHttpClient

/** The script-run catalog providers: their id and the hosts their requests may reach. */
enum class ProviderKind(val id: String, val hosts: Set<String>) {
    DEEZER("deezer", setOf("api.deezer.com")),
    YTMUSIC("ytmusic", setOf("music.youtube.com")),
    TIDAL("tidal", setOf("api.tidal.com", "openapi.tidal.com")),
}

/** Builds the providers ScriptCatalog composes into its chain. */
object ProviderFactory {
    private const val USER_AGENT = "Galnezo/1.0.6"

    // A script call that runs past this is cut off.
    private const val SCRIPT_TIMEOUT_MS = 5_000L

    /**
     * The provider for [kind]: the downloaded script from [config] when the accepted set has one,
     * over the bundled script (class-relative resource metadata/<id>.js beside prelude.js).
     * [params] reach the script's "initialize".
     */
    fun script(config: VerifiedScripts?, sink: ErrorReportSink, kind: ProviderKind, params: Map<String, String>): ScriptProvider {
        val bundled = ScriptProvider::class.java.getResource("metadata/${kind.id}.js")?.readText() ?: ""
        return ScriptProvider(
            ScriptSource(kind.id, kind.hosts), bundled, config?.scripts?.get("${kind.id}.js"), sink, USER_AGENT,
            SCRIPT_TIMEOUT_MS, arrayOf<JsonElement>(JsonObject(params.mapValues { JsonPrimitive(it.value) })),
        )
    }

    /** GETs for one service, at least [minIntervalMs] apart. */
    fun throttledClient(http: OkHttpClient, name: String, minIntervalMs: Long): HttpFetcher = HttpFetcher(http, minIntervalMs)

    /**
     * The chain's sources in [order]. An id the [account] source answers to is asked through it;
     * script providers are asked through their script.
     */
    fun backoffSources(providers: Map<String, Any>, order: List<String>, account: MetadataSource?): ArrayList<MetadataSource> {
        val sources = ArrayList<MetadataSource>()
        for (id in order) {
            val source = if (account != null && account.id == id) account else when (val p = providers[id]) {
                is MetadataSource -> p
                is ScriptProvider -> ScriptMetadataSource(p)
                else -> null
            }
            if (source != null) sources += source
        }
        return sources
    }
}

/** The providers built for one script config version. */
class ProviderCacheEntry(val version: Int, val providers: Map<String, Any>)

/** The chain built for one key (order, sign-in, YouTube Music use, config version). */
class SeekPoint(val key: String, val value: BackoffSearchClient)

/** Spotify ids by catalog item. */
class SpotifyIdCache : LinkedHashMap<String, String>()

/** The app's clock for backoff. */
object ClockSource {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
