package unnamed

import android.icu.text.Transliterator
import android.util.Base64
import android.util.Log
import com.music.spotui.data.entity.LyricLine
import com.music.spotui.data.entity.Lyrics
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/** LyricsFetcher3 names the lyrics sources' object LyricsApi. */
typealias LyricsApi = LyricsFetcher2

/**
 * The lyrics sources (Spotify's own lyrics, the third-party providers, lrclib, Netease, Kugou,
 * Genius), their caches and the settings that shape their answers.
 */
object LyricsFetcher2 {
    /** A lyrics switch as saved (both count as on until turned off); the settings screen sets the fields below on change. */
    private fun setting(key: String): Boolean =
        runCatching { AppState.context.getSharedPreferences("settings_prefs", 0).getBoolean(key, true) }.getOrDefault(true)

    /** Word sync (lyrics_word_sync): when off, word timings are dropped from what is shown. */
    @JvmField
    var initialized = setting("lyrics_word_sync")

    /** The extra-sources switch (lyrics_extra_sources). */
    @JvmField
    var enabled = setting("lyrics_extra_sources")

    /** The opposite of [enabled]: the third-party providers are off for automatic lookups. */
    @JvmField
    var active = !enabled

    /** Found lyrics by track key. */
    val cache: MutableMap<String, Lyrics> = ConcurrentHashMap()

    /** TrackLyricsLoader names the cache fetchJobs. */
    val fetchJobs: MutableMap<String, Lyrics> get() = cache

    /** The language Spotify gave for a track's lyrics, by track key. */
    val languages: MutableMap<String, String> = ConcurrentHashMap()

    /** The latest lyrics published early: (track key, lyrics). */
    val lyricsFlow = MutableStateFlow<Pair2?>(null)

    /** Set while a source picked by hand is asked (LyricsFetcher3). */
    val manualFetch = ThreadLocal<Boolean>()

    /** The sources the "other source" picker offers besides Spotify and the extensions, with their names. */
    val sourceNames = linkedMapOf(
        "amll" to "AMLL", "betterlyrics" to "BetterLyrics", "lyricsplus" to "LyricsPlus", "lrcred" to "LrcRed",
        "kugou" to "Kugou", "lrclib" to "LRCLIB", "netease" to "Netease", "genius" to "Genius",
    )

    /** Sources whose word timings are aligned to Spotify's lines when picked by hand. */
    val enabledSources: Set<String> get() = sourceNames.keys

    private const val TIMEOUT_MS = 10_000L
    private val http by lazy { OkHttpClient.Builder().callTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS).build() }
    private val json = Json { ignoreUnknownKeys = true }

    /** Providers that found nothing for a track are not asked again about it for a while. */
    object cooldown {
        private const val COOLDOWN_MS = 30 * 60_000L
        private val until = ConcurrentHashMap<String, Long>()

        /** Failed requests (errors, not "nothing found"), counted by every provider. */
        val fetchAttempts = AtomicInteger()

        fun isCoolingDown(key: String, provider: String): Boolean =
            (until["$provider:$key"] ?: 0L) > System.currentTimeMillis()

        fun startCooldown(key: String, provider: String) {
            until["$provider:$key"] = System.currentTimeMillis() + COOLDOWN_MS
        }

        fun clear() = until.clear()
    }

    @JvmStatic
    fun clearCache() {
        cache.clear()
        cooldown.clear()
        lyricsFlow.value = null
    }

    /** The title without what lyrics sites leave out: "(feat. X)", "[Live]", " - Remastered 2011". */
    fun normalizeTitle(title: String): String =
        title.replace(Regex("\\s*[(\\[][^)\\]]*\\b(feat|ft|with|remaster\\w*|live|version|edit|mix|mono|stereo)\\b[^)\\]]*[)\\]]", RegexOption.IGNORE_CASE), "")
            .substringBefore(" - ").trim().ifEmpty { title.trim() }

    /** Runs a provider lookup off the caller's thread; null past the timeout, on failure or with the extra sources off. */
    suspend fun <T> fetchWithTimeout(block: () -> T?): T? {
        if (active) return null
        return withTimeoutOrNull(TIMEOUT_MS) {
            runCatching { runInterruptible(Dispatchers.IO) { block() } }.getOrNull()
        }
    }

    /** Spotify's own lyrics of [track] (signed in only), with their colors. */
    suspend fun fetchBaseLyrics(track: LyricsTrack): Lyrics? = fetchSpotifyLyrics(track)

    suspend fun fetchSpotifyLyrics(track: LyricsTrack): Lyrics? {
        if (!track.hasSpotifyId) return null
        val client = AppServices.spotifyClient ?: return null
        val root = client.fetchJson("https://spclient.wg.spotify.com/color-lyrics/v2/track/${track.id}?format=json&vocalRemoval=false&market=from_token") as? JsonObject
            ?: return null
        val lyrics = root["lyrics"] as? JsonObject ?: return null
        val synced = lyrics.str("syncType") != "UNSYNCED"
        val lines = lyrics.arr("lines").map { LyricLine(if (synced) it.str("startTimeMs")?.toLongOrNull() ?: 0L else 0L, it.str("words").orEmpty()) }
        lyrics.str("language")?.let { languages[track.cacheKey()] = it }
        val colors = (root["colors"] as? JsonObject)?.let {
            Lyrics.Colors(it.int("background") ?: 0, it.int("text") ?: 0, it.int("highlightText") ?: 0)
        }
        return Lyrics(lines, synced, "Spotify", colors).takeUnless { it.isEmpty() }
    }

    // The hosts and answer formats of these three providers are nowhere in the tree: they find nothing.
    fun fetchBetterLyrics(title: String, durationMs: Long, artist: String): Lyrics? = null

    fun fetchLyricsPlus(title: String, fetchTitle: String, artist: String, durationMs: Long): Lyrics? = null

    fun fetchLrcRed(title: String, fetchTitle: String, artist: String, durationMs: Long): Lyrics? = null

    /** The AMLL TTML lyrics database's file of the track in [folder] ("spotify-lyrics" files go by Spotify id). */
    fun fetchAmll(trackId: String, folder: String): Lyrics? =
        if (!LyricsTrack(trackId, "", "").hasSpotifyId) null else get("https://raw.githubusercontent.com/Steve-xmh/amll-ttml-db/main/$folder/$trackId.ttml")?.let { parseTtml(it, "AMLL") }

    /** TTML lyrics: each <p> a line, its timed <span>s the words; background, translation and romanization spans by role. */
    fun parseTtml(ttml: String, provider: String): Lyrics? {
        val parser = android.util.Xml.newPullParser().apply { setInput(java.io.StringReader(ttml)) }
        fun attr(name: String): String? =
            (0 until parser.attributeCount).firstOrNull { parser.getAttributeName(it).substringAfter(':') == name }?.let { parser.getAttributeValue(it) }
        fun time(t: String?): Long? = t?.removeSuffix("s")?.split(':')?.let { parts ->
            parts.fold(0.0) { acc, part -> acc * 60 + (part.toDoubleOrNull() ?: return null) } * 1000
        }?.toLong()
        val lines = ArrayList<LyricLine>()
        var line: LyricLine? = null
        val words = ArrayList<com.music.spotui.data.entity.LyricWord>()
        val roles = ArrayList<String?>()
        val extra = HashMap<String, StringBuilder>()
        var event = parser.eventType
        while (event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            when (event) {
                org.xmlpull.v1.XmlPullParser.START_TAG -> when (parser.name.substringAfter(':')) {
                    "p" -> {
                        line = LyricLine(time(attr("begin")) ?: 0L, "", voice = attr("agent"))
                        words.clear(); roles.clear(); extra.clear()
                    }
                    "span" -> {
                        roles += attr("role") ?: roles.lastOrNull()
                        if (roles.last() == null) time(attr("begin"))?.let { words += com.music.spotui.data.entity.LyricWord(it, time(attr("end")) ?: 0L, "") }
                    }
                }
                org.xmlpull.v1.XmlPullParser.TEXT -> if (line != null) {
                    val role = roles.lastOrNull()
                    if (role != null) extra.getOrPut(role) { StringBuilder() }.append(parser.text)
                    else if (words.isNotEmpty()) words[words.size - 1] = words.last().let { it.copy(text = it.text + parser.text) }
                    // A line-synced <p> holds its text itself.
                    else extra.getOrPut("") { StringBuilder() }.append(parser.text)
                }
                org.xmlpull.v1.XmlPullParser.END_TAG -> when (parser.name.substringAfter(':')) {
                    "span" -> roles.removeLastOrNull()
                    "p" -> line?.let { l ->
                        lines += l.copy(text = (if (words.isEmpty()) extra[""]?.toString().orEmpty() else words.joinToString("") { it.text }).trim(), words = words.filter { it.text.isNotBlank() }.ifEmpty { null },
                            translation = extra["x-translation"]?.toString()?.trim(), romanization = extra["x-roman"]?.toString()?.trim(),
                            background = extra["x-bg"]?.toString()?.trim())
                        line = null
                    }
                }
            }
            event = parser.next()
        }
        return Lyrics(lines, true, provider).takeUnless { lines.isEmpty() || it.isEmpty() }
    }

    /** Kugou: the closest candidate by length, its LRC. */
    fun fetchKugou(title: String, durationMs: Long, artist: String): Lyrics? {
        val search = getJson("https://lyrics.kugou.com/search?ver=1&man=yes&client=pc&keyword=${enc("$title - $artist")}&duration=$durationMs&hash=") as? JsonObject
        val hit = search?.arr("candidates")?.minByOrNull { abs((it.long("duration") ?: 0L) - durationMs) } ?: return null
        val body = getJson("https://lyrics.kugou.com/download?ver=1&client=pc&id=${hit.str("id")}&accesskey=${hit.str("accesskey")}&fmt=lrc&charset=utf8") as? JsonObject
        val lrc = body?.str("content")?.let { String(Base64.decode(it, Base64.DEFAULT)) } ?: return null
        return parseLrc(lrc, "Kugou")
    }

    /** Netease: a search by title and artist, the hit closest in length within 3 s. */
    fun fetchNetease(title: String, durationMs: Long, artist: String): Lyrics? =
        neteaseLyrics(neteaseSongs("$title $artist").firstOrNull { abs((it.long("duration") ?: 0L) - durationMs) <= 3000L })

    /** Netease: a search by title alone, the first hit by [artist] within 3 s of [durationSec]. */
    fun fetchNeteaseSearch(durationSec: Int, title: String, artist: String): Lyrics? =
        neteaseLyrics(neteaseSongs(title).firstOrNull { song ->
            abs((song.long("duration") ?: 0L) / 1000L - durationSec) <= 3 &&
                song.arr("artists").any { it.str("name").equals(artist, ignoreCase = true) }
        })

    private fun neteaseSongs(query: String): List<JsonObject> =
        ((getJson("https://music.163.com/api/search/get?s=${enc(query)}&type=1&limit=10") as? JsonObject)?.get("result") as? JsonObject)?.arr("songs").orEmpty()

    private fun neteaseLyrics(song: JsonObject?): Lyrics? {
        val id = song?.long("id") ?: return null
        val body = getJson("https://music.163.com/api/song/lyric/v1?id=$id&cp=false&tv=0&lv=0&rv=0&kv=0&yv=0&ytv=0&yrv=0") as? JsonObject ?: return null
        // The word-synced text (yrc) when there is one, else the LRC.
        (body["yrc"] as? JsonObject)?.str("lyric")?.let { LyricsParser.parseWordLines(it) }?.takeIf { it.isNotEmpty() }
            ?.let { return Lyrics(it, true, "Netease") }
        return (body["lrc"] as? JsonObject)?.str("lyric")?.let { parseLrc(it, "Netease") }
    }

    /** lrclib's exact lookup by title, artist, album and length. */
    fun fetchLrclibGet(sDur: Int, sName: String, primArt: String, albe: String?): Lyrics? {
        val url = "https://lrclib.net/api/get?track_name=${enc(sName)}&artist_name=${enc(primArt)}" +
            (albe?.let { "&album_name=${enc(it)}" } ?: "") + "&duration=$sDur"
        return lrclibLyrics(getJson(url) as? JsonObject)
    }

    /** An lrclib search ([url]): the first hit within 2 s of [sDur], synced hits first. */
    fun fetchLrclibSearch(sDur: Int, url: String, sName: String, primArt: String): Lyrics? {
        val hits = (getJson(url) as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()
            .filter { abs((it.double("duration") ?: 0.0) - sDur) <= 2.0 }
        return lrclibLyrics(hits.firstOrNull { it.str("syncedLyrics") != null } ?: hits.firstOrNull())
    }

    private fun lrclibLyrics(item: JsonObject?): Lyrics? {
        item ?: return null
        item.str("syncedLyrics")?.let { return parseLrc(it, "LRCLIB") }
        return item.str("plainLyrics")?.let { plain -> Lyrics(plain.lines().map { LyricLine(0L, it) }, false, "LRCLIB") }
            ?.takeUnless { it.isEmpty() }
    }

    /** Genius: the first song hit of a search, its page's lyrics containers as unsynced lines. */
    fun fetchGenius(title: String, artist: String): Lyrics? {
        val search = getJson("https://genius.com/api/search/multi?q=${enc("$title $artist")}") as? JsonObject
        val url = (search?.get("response") as? JsonObject)?.arr("sections")?.flatMap { it.arr("hits") }
            ?.firstOrNull { it.str("type") == "song" }?.let { (it["result"] as? JsonObject)?.str("url") } ?: return null
        val page = get(url) ?: return null
        val text = Regex("<div[^>]*data-lyrics-container=\"true\"[^>]*>").findAll(page).mapNotNull { m ->
            val start = m.range.last + 1
            val end = findDivEnd(start, page)
            if (end < 0) null else page.substring(start, end)
        }.joinToString("\n")
        val lines = LyricsParser.stripHtml(text).lines().map { LyricLine(0L, it.trim()) }
        return Lyrics(lines, false, "Genius").takeUnless { it.isEmpty() }
    }

    /** The song's meaning (the lyrics menu's Song meaning): the description of Genius' first song hit, as plain text. */
    fun fetchGeniusMeaning(title: String, artist: String): String? {
        val search = getJson("https://genius.com/api/search/multi?q=${enc("$title $artist")}") as? JsonObject
        val id = (search?.get("response") as? JsonObject)?.arr("sections")?.flatMap { it.arr("hits") }
            ?.firstOrNull { it.str("type") == "song" }?.let { (it["result"] as? JsonObject)?.long("id") } ?: return null
        val song = ((getJson("https://genius.com/api/songs/$id?text_format=plain") as? JsonObject)?.get("response") as? JsonObject)?.get("song") as? JsonObject
        return (song?.get("description") as? JsonObject)?.str("plain")?.trim()?.takeUnless { it.isEmpty() || it == "?" }
    }

    /** Where the div opened just before [start] closes in [html] (the index of its "</div>"), or -1. */
    @JvmStatic
    fun findDivEnd(start: Int, html: String): Int {
        var depth = 1
        var i = start
        while (i < html.length) {
            val open = html.indexOf("<div", i)
            val close = html.indexOf("</div>", i)
            if (close < 0) return -1
            if (open in 0 until close) {
                depth++
                i = open + 4
            } else {
                if (--depth == 0) return close
                i = close + 6
            }
        }
        return -1
    }

    /**
     * Moves [result]'s lines onto [reference]'s timing: by the median offset between lines of the
     * same text. Without a reference [result] stays as it is; with no line in common, null.
     */
    fun alignTiming(result: Lyrics, reference: Lyrics?): Lyrics? {
        if (reference == null || !reference.synced) return result
        val byText = reference.lines.groupBy { it.text.trim().lowercase() }
        val offsets = result.lines.mapNotNull { line ->
            byText[line.text.trim().lowercase()]?.minByOrNull { abs(it.timeMs - line.timeMs) }?.let { it.timeMs - line.timeMs }
        }.sorted()
        if (offsets.isEmpty()) return null
        val shift = offsets[offsets.size / 2]
        if (shift == 0L) return result
        return result.copy(lines = result.lines.map { line ->
            line.copy(timeMs = line.timeMs + shift, words = line.words?.map { it.copy(startMs = it.startMs + shift, endMs = if (it.endMs > 0) it.endMs + shift else 0L) })
        })
    }

    /**
     * [result], or the first of the providers, in the order given, that adds translations,
     * romanizations or background vocals to word-synced lines, aligned to [result] and in its colors.
     */
    suspend fun tryProvidersInOrder(result: Lyrics?, vararg providers: Deferred<Lyrics?>): Lyrics? {
        if (result == null || LyricsFeatures.hasExtras(result)) return result
        for (provider in providers) {
            val other = provider.await() ?: continue
            if (other.wordSynced && LyricsFeatures.hasExtras(other)) {
                alignTiming(other, result)?.let { return it.copy(colors = result.colors) }
            }
        }
        return result
    }

    /**
     * Adds Latin romanizations to the lines of non-Latin lyrics that have none (a pick by hand, which
     * LyricsFetcher3 stored first), stores and publishes them: the song shown again reads the store.
     */
    fun applyRomanization(track: LyricsTrack, result: Lyrics) {
        if (result.hasRomanization || result.lines.none { line -> line.text.any { it.code > 0x24F && it.isLetter() } }) return
        val latin = runCatching { Transliterator.getInstance("Any-Latin; Latin-ASCII") }.getOrNull() ?: return
        val romanized = result.copy(lines = result.lines.map { line ->
            if (line.text.isBlank()) line else line.copy(romanization = latin.transliterate(line.text))
        })
        cache[track.cacheKey()] = romanized
        LyricsStore.store(track.cacheKey(), romanized)
        lyricsFlow.value = Pair2(track.cacheKey(), romanized)
    }

    /** LRC text ("[mm:ss.xx]line", word tags "<mm:ss.xx>" dropped) as synced lyrics. */
    fun parseLrc(lrc: String, provider: String): Lyrics? {
        val tag = Regex("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]")
        val lines = lrc.lines().flatMap { raw ->
            val times = tag.findAll(raw).toList()
            val text = raw.replace(tag, "").replace(Regex("<\\d+:\\d+(?:[.:]\\d+)?>"), "").trim()
            times.map { m ->
                val frac = m.groupValues[3]
                val ms = if (frac.isEmpty()) 0L else frac.padEnd(3, '0').take(3).toLong()
                LyricLine(m.groupValues[1].toLong() * 60_000L + m.groupValues[2].toLong() * 1000L + ms, text)
            }
        }.sortedBy { it.timeMs }
        return Lyrics(lines, true, provider).takeUnless { lines.isEmpty() || it.isEmpty() }
    }

    private fun enc(s: String): String = URLEncoder.encode(s, "UTF-8")

    private fun getJson(url: String): JsonElement? = get(url)?.let { runCatching { json.parseToJsonElement(it) }.getOrNull() }

    /** The body of a GET, or null: a failed request (not a 404) counts in [cooldown]'s fetchAttempts. */
    private fun get(url: String): String? {
        val request = Request.Builder().url(url).header("User-Agent", "Revera/1.0.6").build()
        return try {
            http.newCall(request).execute().use { response ->
                Log.d("LyricsApi", (if (manualFetch.get() == true) "by hand: " else "") + "${request.url.host} ${response.code}")
                when {
                    response.isSuccessful -> response.body?.string()
                    response.code == 404 -> null
                    else -> { cooldown.fetchAttempts.incrementAndGet(); null }
                }
            }
        } catch (e: java.io.IOException) {
            cooldown.fetchAttempts.incrementAndGet()
            null
        }
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull?.takeIf { (this[key] as JsonPrimitive).isString }
    private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toLongOrNull() }
    private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.double(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
    private fun JsonObject.arr(key: String): List<JsonObject> = (this[key] as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()
}
