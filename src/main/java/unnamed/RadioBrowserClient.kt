/*
 * Looks up radio stations in the radio-browser.info directory over HTTP and turns the JSON into
 * Station lists, next to a fixed curated list. searchStations builds the query string,
 * fetchStations and requestJson fetch it from a directory mirror, and parseStations maps each
 * object to a Station, dropping those without an https stream URL. The chosen mirror is kept in
 * shared state across calls and cleared after a failed attempt, so the next attempt draws a mirror
 * again. reportClick goes through the same requestJson path, but only for station ids in UUID
 * form.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.URI
import java.net.URLEncoder

// Client for the radio-browser.info station directory.
object RadioBrowserClient {

    /**
     * Mirrors of the directory; requestJson draws one at random whenever no mirror is remembered.
     */
    private val servers = listOf(
        "https://de1.api.radio-browser.info",
        "https://nl1.api.radio-browser.info",
        "https://at1.api.radio-browser.info",
    )
    /**
     * Matches the 8-4-4-4-12 hexadecimal form; reportClick sends only ids that match it in full,
     * so no other text goes into the request path.
     */
    private val uuidRegex = Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")
    /**
     * Mirror in use, shared by all callers; null means the next attempt picks one. Volatile so a
     * reset made in one coroutine is seen by others that read it without the lock.
     */
    @Volatile private var baseUrl: String? = null
    /**
     * Guards the choice of a new mirror so concurrent first requests settle on the same one.
     */
    private val lock = Any()

    private val json: Json = Json { ignoreUnknownKeys = true }
    /**
     * Built on first use, so no client exists until the first request.
     */
    private val httpClient by lazy { OkHttpClient() }

    // Hand-picked stations that are offered without asking the directory.
    val curatedStations = listOf(
        Station(
            uuid = "curated-de-bayern3",
            name = "Bayern 3",
            streamUrl = "https://dispatcher.rndfnk.com/br/br3/live/mp3/128/stream.mp3",
            homepage = "https://www.br.de/radio/bayern-3/",
            tags = listOf("pop"),
            countryName = "Germany",
            countryCode = "DE",
            language = "german",
        ),
        Station(
            uuid = "curated-de-wdr2",
            name = "WDR 2",
            streamUrl = "https://wdr-wdr2-rheinland.icecastssl.wdr.de/wdr/wdr2/rheinland/mp3/128/stream.mp3",
            homepage = "https://www1.wdr.de/radio/wdr2/",
            tags = listOf("pop"),
            countryName = "Germany",
            countryCode = "DE",
            language = "german",
        ),
        Station(
            uuid = "curated-de-ndr2",
            name = "NDR 2",
            streamUrl = "https://ndr-ndr2-niedersachsen.cast.addradio.de/ndr/ndr2/niedersachsen/mp3/128/stream.mp3",
            homepage = "https://www.ndr.de/ndr2/",
            tags = listOf("pop"),
            countryName = "Germany",
            countryCode = "DE",
            language = "german",
        ),
        Station(
            uuid = "curated-nl-radio2",
            name = "NPO Radio 2",
            streamUrl = "https://icecast.omroep.nl/radio2-bb-mp3",
            homepage = "https://www.nporadio2.nl/",
            tags = listOf("pop"),
            countryName = "Netherlands",
            countryCode = "NL",
            language = "dutch",
        ),
        Station(
            uuid = "curated-nl-3fm",
            name = "NPO 3FM",
            streamUrl = "https://icecast.omroep.nl/3fm-bb-mp3",
            homepage = "https://www.3fm.nl/",
            tags = listOf("alternative"),
            countryName = "Netherlands",
            countryCode = "NL",
            language = "dutch",
        ),
        Station(
            uuid = "curated-nl-radio1",
            name = "NPO Radio 1",
            streamUrl = "https://icecast.omroep.nl/radio1-bb-mp3",
            homepage = "https://www.nporadio1.nl/",
            tags = listOf("news"),
            countryName = "Netherlands",
            countryCode = "NL",
            language = "dutch",
        ),
    )

    /**
     * Null when the key is missing, holds an object or array, or is JSON null.
     */
    private fun JsonObject.str(key: String): String? {
        val prim = this[key] as? JsonPrimitive ?: return null
        return prim.contentOrNull
    }

    /**
     * Tries the primitive as a number first and then parses its text, so a value like "128" still
     * gives 128; null when neither yields an Int.
     */
    private fun JsonObject.int(key: String): Int? {
        val prim = this[key] as? JsonPrimitive ?: return null
        prim.intOrNull?.let { return it }
        return prim.contentOrNull?.toIntOrNull()
    }

    // Flags may come as JSON booleans or as "true"/"1" text.
    private fun JsonObject.bool(key: String): Boolean? {
        val prim = this[key] as? JsonPrimitive ?: return null
        prim.booleanOrNull?.let { return it }
        val text = prim.contentOrNull ?: return null
        // Any other text, such as "yes" or "0", gives false rather than null.
        return text == "true" || text == "1"
    }

    private fun isHlsUrl(url: String): Boolean {
        val path = runCatching { URI(url.trim()).path ?: "" }.getOrDefault("")
        return path.endsWith(".m3u8", ignoreCase = true)
    }

    // Only https URLs with a host are accepted as stream URLs.
    fun isValidStreamUrl(url: String): Boolean {
        val uri = runCatching { URI(url.trim()) }.getOrNull() ?: return false
        return uri.scheme.equals("https", ignoreCase = true) && !uri.host.isNullOrBlank()
    }

    // Prefers `url_resolved` and falls back to `url`; stations without a valid
    // stream URL are dropped. The page's first value is the number of station
    // objects that were dropped.
    private fun parseStations(arr: JsonArray, offset: Int): StationPage {
        // Elements that are not objects are skipped and are not counted as dropped.
        val candidates = arr.mapNotNull { el ->
            val obj = el as? JsonObject ?: return@mapNotNull null
            // A blank url_resolved falls back to url; a missing url becomes an empty string, which
            // fails the check below and drops the station.
            val streamUrl = obj.str("url_resolved")?.takeIf { it.isNotBlank() } ?: obj.str("url") ?: ""
            if (!isValidStreamUrl(streamUrl)) return@mapNotNull null
            // Missing text becomes an empty string, a blank name becomes "?", missing numbers
            // become 0 and a missing lastcheckok counts as true; tags " pop, rock ,," give [pop,
            // rock].
            Station(
                uuid = obj.str("stationuuid") ?: "",
                name = (obj.str("name") ?: "").ifBlank { "?" },
                streamUrl = streamUrl,
                homepage = obj.str("homepage") ?: "",
                favicon = obj.str("favicon") ?: "",
                tags = (obj.str("tags") ?: "").split(',').map(String::trim).filter(String::isNotEmpty),
                countryName = obj.str("country") ?: "",
                countryCode = obj.str("countrycode") ?: "",
                language = obj.str("language") ?: "",
                codec = obj.str("codec") ?: "",
                bitrate = obj.int("bitrate") ?: 0,
                votes = obj.int("votes") ?: 0,
                clickCount = obj.int("clickcount") ?: 0,
                lastCheckOk = obj.bool("lastcheckok") ?: true,
                hls = obj.bool("hls") == true || isHlsUrl(streamUrl),
            )
        }
        // Keeps at most offset stations in directory order: 50 valid stations with offset 40 leave
        // 40.
        val stations = candidates.take(offset)
        // Counts only objects without a usable stream URL, not stations cut by the limit above: 45
        // objects of which 3 lack a URL give 3.
        val skipped = arr.count { it is JsonObject } - candidates.size
        return StationPage(skipped, stations)
    }

    /**
     * Runs on the IO dispatcher; the directory returns stations by votes and parseStations trims
     * the result to limit.
     */
    suspend fun searchStations(
        query: String = "",
        tag: String = "",
        limit: Int = 40,
    ): StationPage = withContext(Dispatchers.IO) {
        // A blank query or tag adds no filter; values are URL-encoded, so "jazz fm" becomes
        // name=jazz+fm.
        val parts = buildList {
            // `hidebroken` keeps dead relays out of the list.
            add("hidebroken=true")
            add("order=votes")
            // The directory sorts ascending unless asked to reverse: most votes first.
            add("reverse=true")
            add("limit=$limit")
            if (query.isNotBlank()) add("name=${URLEncoder.encode(query, "UTF-8")}")
            if (tag.isNotBlank()) add("tag=${URLEncoder.encode(tag, "UTF-8")}")
        }
        // With defaults the path is
        // /json/stations/search?hidebroken=true&order=votes&reverse=true&limit=40.
        val arr = fetchStations("/json/stations/search?" + parts.joinToString("&"))
        parseStations(arr, limit)
    }

    // Asks the current mirror; after a failure the mirror is forgotten and one
    // more attempt is made.
    suspend fun requestJson(path: String): JsonElement {
        // Keeps the error of the latest failed attempt so the final exception carries it as its
        // cause.
        var lastError: Exception? = null
        repeat(2) {
            // Reads the remembered mirror without the lock; only when none is set does it check
            // again under the lock before drawing one, so callers racing here share one choice.
            val base = baseUrl ?: withContext(Dispatchers.IO) {
                synchronized(lock) { baseUrl ?: servers.random().also { baseUrl = it } }
            }
            val request = Request.Builder()
                .url(base + path)
                .header("User-Agent", "Revera/1.0 (Live Radio module; +https://revera.example)")
                .header("Accept", "application/json")
                .build()
            // Network errors, non-2xx statuses and JSON parse errors (kotlinx serialization errors
            // are IllegalArgumentExceptions) lead to the next attempt; other exceptions propagate
            // at once.
            try {
                // use closes the response on every path, and the return inside it leaves
                // requestJson directly with the parsed element.
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    return json.parseToJsonElement(response.body!!.string())
                }
            } catch (e: IOException) {
                lastError = e
            } catch (e: IllegalArgumentException) {
                lastError = e
            }
            // Forgetting the mirror makes the second attempt draw again at random, which may pick
            // the same mirror.
            baseUrl = null
        }
        // Reached only after both attempts failed.
        throw IOException("radio-browser.info did not answer", lastError)
    }

    /**
     * JSON that is not an array, such as an error object, ends in an IllegalStateException rather
     * than an empty list.
     */
    private suspend fun fetchStations(path: String): JsonArray = when (val r = requestJson(path)) {
        is JsonArray -> r
        else -> error("radio-browser.info: $path is not a list")
    }

    // Reports a station click to radio-browser.info; curated stations are skipped
    // and a failure is ignored.
    suspend fun reportClick(uuid: String) {
        if (uuid.isBlank() || uuid.startsWith("curated-")) return
        withContext(Dispatchers.IO) {
            // Only ids in UUID form are sent; runCatching discards the response and any failure.
            if (uuidRegex.matches(uuid)) runCatching { requestJson("/json/url/$uuid") }
        }
    }

    /**
     * Applies no name or tag filter and discards the dropped-station count.
     */
    suspend fun fetchTopVoted(limit: Int): List<Station> =
        searchStations(limit = limit).stations
}
