package unnamed

import android.content.Context
import android.net.ConnectivityManager
import java.io.File
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import app.galnezo.catalog.ScriptProvider
import java.time.Instant
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

// Composes the catalog sources, resolves items to Spotify ids and keeps the
// provider scripts up to date.
object ScriptCatalog {
    // Last config the updater accepted: what providers are built from.
    @Volatile internal var cachedScripts: VerifiedScripts? = null
    // Providers built from that config, reused while its version is unchanged.
    @Volatile private var providerCache: ProviderCacheEntry? = null
    // The composed source for the current order/config/signed-in state.
    // Rebuilt when any of them changes; lookups reuse it across calls.
    @Volatile private var catalogCache: SeekPoint? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serializes refreshScripts. A second caller waits, then runs its own update; it is not
     * skipped.
     */
    private val refreshMutex = Mutex()

    // Service paths, built lazily on first use.
    // The verifier holds the scripts' signing key (a Base64 X.509 EC public key).
    private val fetchConfig = lazy { ManifestVerifier(KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE7K1uWFA/4IEU1oT31UJQ6HHEj0IlD4xgyVmzojN4Z1xp8VfCo5M+W4wKXl1hpR0pGGFOMI0WskxnVkNjobqLbA==")))) }
    // Scripts live under filesDir/catalog/scripts.
    internal val networkConfig = lazy { SnapshotStore(File(ServiceLocator.appContext().filesDir, "catalog/scripts"), fetchConfig.value) }
    // Spotify source, built on first use: the caching source over the Spotify API's search and
    // store (CachedMusicSource).
    private val spotifyFallback = lazy<MetadataSource> { MusicProviderSource(CachedMusicSource("spotify", SpotifyCatalogApi, SpotifyCatalogApi)) }

    // Spotify ids by item, so re-resolving the same item is instant.
    private val idCache = SpotifyIdCache()

    // Whether a web link (not a spotify: URI) points at a supported catalog host.
    fun isCatalogLink(link: String): Boolean {
        // spotify: URIs are rejected before parsing; a link that fails to parse also gives false.
        if (link.startsWith("spotify:")) return false
        return runCatching { TextNormalizer.parse(link) }.getOrNull()?.host in HostList.hosts
    }

    // The source behind each provider's catalog reads.
    private fun buildProviders(config: VerifiedScripts?): Map<String, Any> {
        // A null config and a config at version 0 share one cache entry.
        val version = config?.version ?: 0
        providerCache?.let { if (it.version == version) return it.providers }
        // The device locale's country (e.g. en_US -> US), else US.
        val country = Locale.getDefault().country.takeIf { it.length == 2 } ?: "US"
        val http = AppServices.httpClient()
        val errorSink = ErrorReportSink(http)
        val countryParams = mapOf("countryCode" to country)
        val providers = mapOf(
            "deezer" to ProviderFactory.script(config, errorSink, ProviderKind.DEEZER, countryParams),
            "ytmusic" to ProviderFactory.script(config, errorSink, ProviderKind.YTMUSIC, mapOf("homeCountry" to country)),
            "tidal" to ProviderFactory.script(config, errorSink, ProviderKind.TIDAL, countryParams),
            "itunes" to ITunesProvider(ProviderFactory.throttledClient(http, "itunes", 3_100L), country),
            "musicbrainz" to MusicBrainzProvider(ProviderFactory.throttledClient(http, "musicbrainz", 1_100L), ProviderFactory.throttledClient(http, "listenbrainz", 500L)),
        )
        // The locale is read only on a rebuild, so a later change of device country keeps the old
        // providers until the config version changes.
        providerCache = ProviderCacheEntry(version, providers)
        return providers
    }

    // Signed in: services ready, not on a private session, and the Spotify
    // session (or else the saved flag) says so.
    @JvmStatic fun isLoggedIn(): Boolean = AppServices.isReady() && !AppServices.sessionState().privateSession.value && (AppServices.spotify().auth.session?.expired?.let { !it }
        ?: ServiceLocator.context().getSharedPreferences("galnezo_prefs", Context.MODE_PRIVATE).getBoolean("LoggedIn", false))

    // Runtime diagnostics: what the catalog is using and why.
    fun buildDiagnostics(): JsonObject {
        val scripts = cachedScripts
        val prefs = ServiceLocator.context().getSharedPreferences("catalog_scripts", Context.MODE_PRIVATE)
        val catalog = getCatalog()
        return buildJsonObject {
            // Falls back to 1, the same as bundledVersion, when no config has been accepted.
            put("version", JsonPrimitive(scripts?.version ?: 1))
            put("source", JsonPrimitive(if (scripts != null) "cached" else "bundled"))
            put("bundledVersion", JsonPrimitive(1))
            put("baseUrl", JsonPrimitive("https://metadata.example/catalog/main/"))
            put("overridden", JsonPrimitive(false))
            val lastAt = prefs.getLong("last_at", 0L)
            // 0 or below means the updater has never run.
            put("lastCheck", JsonPrimitive(if (lastAt <= 0L) "never" else Instant.ofEpochMilli(lastAt).toString()))
            put("lastResult", JsonPrimitive(prefs.getString("last_result", null) ?: "none"))
            put("failures", JsonPrimitive(prefs.getInt("failures", 0)))
            put("signedIn", JsonPrimitive(isLoggedIn()))
            put("order", JsonArray(ProviderOrder.order().map { JsonPrimitive(it) }))
            put("off", JsonArray(ProviderOrder.disabled().toList().map { JsonPrimitive(it) }))
            put("asked", JsonArray(catalog.sources.map { JsonPrimitive(it.id) }))
            put("scripts", buildJsonObject {
                buildProviders(scripts).values.filterIsInstance<ScriptProvider>().forEach { p ->
                    put(p.name, JsonPrimitive(when {
                        p.downloaded != null && p.setAsideReason == null -> "downloaded"
                        p.setAsideReason != null -> "bundled (downloaded set aside: ${p.setAsideReason})"
                        else -> "bundled"
                    }))
                }
            })
        }
    }

    private fun getCatalog(): BackoffSearchClient {
        val scripts = cachedScripts
        val ytmusicSelected = PlayerChannel.current() == "ytmusic"
        // While YouTube Music is the playing source and connected, it is the
        // supplier.
        val useYtMusic = ytmusicSelected && YtMusicManager.isAvailable() && "ytmusic" !in ProviderOrder.disabled()
        // Signed in to Spotify, the account is used unless Spotify is switched
        // off.
        val useSpotify = isLoggedIn() && "spotify" !in ProviderOrder.disabled()
        // Any change in order, sign-in, YouTube Music use or config version gives a new key and so
        // a new chain. Nothing else triggers a rebuild.
        val key = "${ProviderOrder.revision}|$useSpotify|$useYtMusic|${scripts?.version ?: 0}"
        catalogCache?.let { if (it.key == key) return it.value }
        return synchronized(this) {
            // Checked again under the lock so that concurrent callers with the same key build the
            // chain once.
            catalogCache?.let { if (it.key == key) return it.value }
            // You pick the order and whether each source takes part. A source
            // off the chain is cut entirely.
            val chain = ProviderOrder.order().filter { it !in ProviderOrder.disabled() }
            // While YouTube Music is the playing source it is the supplier,
            // leading and backstopping the chain. Everything else keeps the
            // chain as chosen.
            val base = if (useYtMusic) listOf("ytmusic") + chain + listOf("ytmusic") else chain
            // The account source handed to the chain.
            val account: MetadataSource? = when {
                // YouTube Music wins the account slot when both it and Spotify are in use.
                useYtMusic -> YtMusicManager.source.value
                useSpotify -> spotifyFallback.value
                else -> null
            }
            var baseProviders = buildProviders(scripts)
            // With both, Spotify is also registered as a provider.
            if (useYtMusic && useSpotify) baseProviders = baseProviders + ("spotify" to spotifyFallback.value)
            val built = BackoffSearchClient(ProviderFactory.backoffSources(baseProviders, base, account))
            catalogCache = SeekPoint(key, built)
            built
        }
    }

    // Reads the item from the catalog and resolves it to a Spotify id.
    suspend fun resolveSpotify(spotifyUri: String): SpotifyFetch {
        val catalog = getCatalog()
        // Without a Spotify source this returns before any read.
        catalog.findSource("spotify") ?: return SpotifyFetch.NoSpotify
        val abstract = try {
            catalog.fetchRating(spotifyUri)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates rather than becoming Unavailable.
            throw e
        } catch (e: Exception) {
            return SpotifyFetch.Unavailable("$spotifyUri not read: ${e.message ?: e::class.java.simpleName}")
        }
        // Checked after the read because Resolved carries the item. A cached id skips the Spotify
        // search.
        synchronized(idCache) { idCache[spotifyUri]?.let { return SpotifyFetch.Resolved(abstract, it) } }
        // The catalog id is optional; a failed read passes null.
        val catalogId = runCatching { catalog.fetchTitle(spotifyUri) }.getOrNull()
        // With no artist an empty name is passed.
        return when (val sp = catalog.fetchWithTimeout("spotify", abstract.title, abstract.artists.firstOrNull()?.name ?: "", abstract.durationMs, catalogId)) {
            is SearchSuccess -> { val id = TextNormalizer.parse(sp.value.track.id).id; synchronized(idCache) { idCache[spotifyUri] = id }; SpotifyFetch.Resolved(abstract, id) }
            is SearchNotFound -> SpotifyFetch.NotFound
            is SearchFailure -> SpotifyFetch.Unavailable(sp.message)
        }
    }

    // Resolve a track to its Spotify id: search the Spotify source by title
    // and first artist and take the result whose title and an artist match.
    suspend fun searchTrack(spotifyUri: String): String? {
        // The cached id is returned before the catalog is consulted, even if Spotify has since
        // been switched off.
        synchronized(idCache) { idCache[spotifyUri]?.let { return it } }
        val catalog = getCatalog()
        val source = catalog.findSource("spotify") ?: return null
        val info = runCatching { catalog.fetchRating(spotifyUri) }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return null
        val info2 = info.artists.firstOrNull()?.name ?: ""
        val match = runCatching {
            val query = if (info2.isBlank()) info.title else "${info.title} $info2"
            // Without an artist the query is the title alone. Only the first 10 results are
            // checked.
            source.searchRecordings(query, 0, 10).items.map { it.track }
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
            .firstOrNull { TrackMatcher.baseTitle(it.title) == TrackMatcher.baseTitle(info.title) && (info2.isBlank() || it.artists.any { a -> TrackMatcher.normalizeText(a.name) == TrackMatcher.normalizeText(info2) }) }
        return match?.id?.let { TextNormalizer.parse(it).id }?.also { synchronized(idCache) { idCache[spotifyUri] = it } }
    }

    // The Spotify id of the item's collection: search the Spotify source by
    // the collection's name and take the exact name match.
    suspend fun searchCollection(spotifyUri: String): String? {
        // As in searchTrack, a cached id wins before any catalog read.
        synchronized(idCache) { idCache[spotifyUri]?.let { return it } }
        val catalog = getCatalog()
        val source = catalog.findSource("spotify") ?: return null
        val album = runCatching { catalog.fetchInfo(spotifyUri).title }.onFailure { if (it is CancellationException) throw it }.getOrNull()?.takeIf { it.isNotBlank() } ?: return null
        // A failed search counts as no results, so the call returns null rather than throwing.
        return runCatching { source.searchAlbums(album, 0, 10).items }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
            .firstOrNull { TrackMatcher.normalizeText(it.title) == TrackMatcher.normalizeText(album) }
            ?.id?.let { TextNormalizer.parse(it).id }?.also { synchronized(idCache) { idCache[spotifyUri] = it } }
    }

    // Fetch the provider scripts, record the outcome and reload the config
    // after a successful update.
    suspend fun refreshScripts(): UpdateOutcome = refreshMutex.withLock {
        val updater = ScriptUpdater(HttpFetcher(AppServices.httpClient(), 0L), networkConfig.value, fetchConfig.value)
        val result = updater.update()
        // Persist the outcome for diagnostics and backoff (restart-safe).
        val prefs = ServiceLocator.context().getSharedPreferences("catalog_scripts", Context.MODE_PRIVATE)
        // last_at is written on every outcome, so the spacing in refreshIfStale counts from the
        // last attempt. Only UpdateError raises failures; any other result resets it to 0.
        prefs.edit()
            .putLong("last_at", System.currentTimeMillis())
            .putInt("failures", if (result is UpdateOutcome.Error) prefs.getInt("failures", 0) + 1 else 0)
            .putString("last_result", result.toString())
            .apply()
        // The config is reloaded only after success. If reading it throws, it becomes null,
        // diagnostics report bundled, and providers are rebuilt as version 0.
        if (result is UpdateOutcome.Success) cachedScripts = runCatching { networkConfig.value.readCurrent() }.getOrNull()
        Log2.info("catalog: scripts ${result::class.simpleName}${if (result is UpdateOutcome.Success) " to version ${result.version}" else ""}")
        result
    }

    // Check for updates at most once a day, backing off after failures.
    suspend fun refreshIfStale() {
        val prefs = ServiceLocator.context().getSharedPreferences("catalog_scripts", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val last = prefs.getLong("last_at", 0L)
        val failures = prefs.getInt("failures", 0)
        // Backoff example: 3 failures give 1h shl 2 = 4h; the shift stops at 5, so 6 or more would
        // give 32h, which the 24h cap cuts back. With last at 0 (never checked) or a clock set
        // back before last, the check runs at once.
        val dayMs = 24 * 60 * 60 * 1000L
        // Backoff after consecutive failures: 1h, 2h, 4h ... capped at 24h.
        if (last > 0 && now >= last) { val interval = if (failures <= 0) dayMs else minOf(dayMs, 60 * 60 * 1000L shl minOf(failures - 1, 5)); if (now - last < interval) return }
        // Skipped when the device check says so, or when background data is
        // restricted on a metered network.
        if (!DeviceCheck.isRestricted()) {
            // A null here does not block the update.
            val cm = ServiceLocator.context().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // The update is skipped only when background data is restricted and the active network
            // is metered. Without a ConnectivityManager it still runs.
            if (cm == null || cm.restrictBackgroundStatus != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED || !cm.isActiveNetworkMetered) refreshScripts()
        }
    }
}
