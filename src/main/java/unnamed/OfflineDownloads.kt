package unnamed

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import android.widget.Toast
import app.galnezo.extensions.AudioStream
import app.galnezo.extensions.DownloadFile
import app.galnezo.extensions.ExtensionMediaHttp
import app.galnezo.extensions.Hook
import app.galnezo.extensions.Manifest
import app.revera.R
import com.music.spotui.data.entity.Lyrics
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import org.json.JSONObject

// The pieces OfflineDownloader names: its requests, results, checks, workers and the download
// sources it asks (the running audio-source extensions).

/** What OfflineDownloader.tracker holds per track id while a download of it is known. */
class CacheMap : ConcurrentHashMap<String, Any>()

/** A track to download, as pending.json keeps it; [quality] is a [Quality] name or "". */
data class DownloadRequest(
    val trackId: String,
    val title: String,
    val artist: String,
    val album: String,
    val albumId: String,
    val durationMs: Long,
    val coverUri: String,
    val quality: String,
) {
    /** The track id, as the export names it. */
    val id: String get() = trackId

    fun toJson(): JSONObject = JSONObject().put("trackId", trackId).put("title", title).put("artist", artist)
        .put("album", album).put("albumId", albumId).put("durationMs", durationMs).put("coverUri", coverUri).put("quality", quality)

    companion object {
        fun fromJson(o: JSONObject) = DownloadRequest(
            o.getString("trackId"), o.optString("title"), o.optString("artist"), o.optString("album"),
            o.optString("albumId"), o.optLong("durationMs"), o.optString("coverUri"), o.optString("quality"),
        )
    }
}

/** A download that cannot succeed as asked (no source, a wrong file, downloads off ...). */
class OfflineException(message: String) : Exception(message)

/** A FLAC file's STREAMINFO. */
class FlacInfo(val sampleRate: Int, val bitsPerSample: Int, val channels: Int, val totalSamples: Long)

/** A byte range, both ends inclusive. */
class ByteRange(val start: Long, val end: Long)

/** The file a download kept: its quality [label], where it came from, and its [format] when it is not FLAC. */
class DownloadResult(
    val label: String,
    val isrcMatched: Boolean,
    val sourceId: String,
    val format: String? = null,
    val provider: String? = null,
) {
    /** The lossy file's codec (its format); null for FLAC. */
    val codec: String? get() = format

    val description: String get() = label

    val lossless: Boolean get() = format == null

    /** The folder downloads go to: the public one with all-files access, else audio/ (as OfflineDownloader.download puts them). */
    val folder: File get() = if (OfflineCache.canManageStorage()) OfflineCache.publicDir() else OfflineCache.audioDir()
}

/** The names the export (ExportTrackCoroutine) gives a download's request, track, quality and kept file. */
typealias DownloadItem = DownloadRequest
typealias TrackMeta = TrackMetadata
typealias DownloadQuality = Quality
typealias TrackFile = DownloadResult

/** A finished download as the export describes it; [displayPath] is its folder as a person reads it. */
class DownloadedTrack(
    val id: String,
    val title: String,
    val artist: String,
    val album: String,
    val albumArtist: String,
    val durationMs: Long,
    val coverUrl: String,
    val fileName: String,
    val coverFileName: String,
    val qualityLabel: String,
    val lossless: Boolean,
    val size: Long,
    val downloadedAt: Long,
    val folder: File,
    val displayPath: String,
    val public: Boolean,
)

/** Fetches a cover image into [file]; a track without a cover url has none. */
fun OfflineDownloader.downloadCover(url: String?, file: File) {
    if (url == null) throw IOException("no cover url")
    MediaHttpClient.open(url, null, emptyMap(), emptyMap(), 30_000, 2).use { opened ->
        if (!opened.response.isSuccessful) throw IOException("cover HTTP " + opened.response.code)
        file.parentFile?.mkdirs()
        file.writeBytes(opened.response.body.bytes())
    }
}

/** Downloads kept in the app's own storage. */
object PrivateDownloads {
    /** Keeps [file] out of the phone's media library: its folder gets a .nomedia marker. */
    fun register(context: Context, file: File) {
        File(file.parentFile, ".nomedia").takeIf { !it.exists() }?.createNewFile()
    }
}

/** Folders as the settings show them. */
object StoragePaths {
    /** "Download/Revera" for a folder of the shared storage, "App storage/..." for the app's own. */
    fun displayPath(folder: File, section: app.galnezo.extensions.SettingSection): String {
        val shared = android.os.Environment.getExternalStorageDirectory().path
        val files = AppHelpers.context().filesDir.path
        return when {
            folder.path.startsWith(shared) -> folder.path.removePrefix(shared).trimStart('/')
            folder.path.startsWith(files) -> "App storage/" + folder.path.removePrefix(files).trimStart('/')
            else -> folder.path
        }
    }
}

/** A download under way: [fraction] of the file fetched, or -1 while that is unknown. */
class DownloadProgress(val fraction: Float) : DownloadState()

/** The track a download is of, once its metadata is resolved. */
typealias DownloadMeta = TrackMetadata

typealias IntRef = kotlin.jvm.internal.Ref.IntRef

/** The download quality a request asks for, as the setup and settings name it ("download_quality"). */
enum class Quality {
    CD, HI_RES, SMALL;

    /** Orders files best first for this quality (OfflineDownloader.tierRank, higher is better). */
    fun compare(a: DownloadFile, b: DownloadFile): Int =
        OfflineDownloader.tierRank(this, b) - OfflineDownloader.tierRank(this, a)

    companion object {
        fun fromString(name: String?): Quality? = entries.firstOrNull { it.name.equals(name?.trim(), ignoreCase = true) }
    }
}

typealias QualityPreference = Quality

/** The saved download quality ("settings_prefs".download_quality; CD until one is picked). */
object ShareIcons {
    fun downloadQuality(context: Context): Quality =
        Quality.fromString(context.getSharedPreferences("settings_prefs", 0).getString("download_quality", null)) ?: Quality.CD
}

/** Whether downloads are on ("settings_prefs".downloads_enabled, on unless turned off). */
object DownloadSettings {
    fun isEnabled(context: Context): Boolean = context.getSharedPreferences("settings_prefs", 0).getBoolean("downloads_enabled", true)
}

/** Set when a bulk download waited for the data saver or the storage; the next chance retries. */
object DownloadGuard {
    @Volatile
    var pendingRetry = false
}

/** Track ids of files on the phone ("local:..." or Spotify's local files), which are never downloaded. */
object TrackIds {
    fun isLocal(id: String): Boolean = id.startsWith("local:") || id.startsWith("spotify:local:")
}

/** Whether the app's own queue player (local files, downloads, extension streams) has the song: ConfigFlow.state. */
object LocalPlayback {
    val state get() = ConfigFlow.state
}

/** The HTTP the downloads fetch with: the extensions' media HTTP. */
object MediaHttpClient {
    private val http = ExtensionMediaHttp()

    fun open(url: String, method: String?, headers: Map<String, String>, extra: Map<String, String>, timeoutMs: Int, retries: Int) =
        http.open(url, method, headers, extra, timeoutMs, retries)
}

/** Where a finished download is put in place: one thread, so index writes never overlap. */
object DownloadContexts {
    val finish: CoroutineContext = Executors.newSingleThreadExecutor { Thread(it, "offline-finish") }.asCoroutineDispatcher()
}

/** The download state the screens read (OfflineCache.progress). */
object ProgressStore {
    fun put(trackId: String, state: DownloadState) {
        OfflineCache.progress[trackId] = state
    }
}

fun ProgressUpdate(store: ProgressStore, trackId: String, progress: DownloadProgress): suspend CoroutineScope.() -> Unit = {
    // A progress report that arrives after the track is stored, or after its download was cancelled or removed, does not bring back its progress.
    if (!OfflineCache.contains(trackId) && synchronized(OfflineDownloader.pending) { OfflineDownloader.pending.containsKey(trackId) }) store.put(trackId, progress)
}

private fun toast(text: Int) = Toast.makeText(AppHelpers.context(), text, Toast.LENGTH_LONG).show()

fun DownloadsOffNotice(): suspend CoroutineScope.() -> Unit = { DownloadsOffToast().invoke() }

fun NoSourcesNotice(): suspend CoroutineScope.() -> Unit = { toast(R.string.downloads_need_source) }

fun RestrictedNotice(): suspend CoroutineScope.() -> Unit = { toast(R.string.data_saver_blocked) }

/** The queued tracks are tracked and show as queued (RegisterAddedItemsCoroutine). */
fun QueuedNotice(added: List<DownloadRequest>): suspend CoroutineScope.() -> Unit = { RegisterAddedItemsCoroutine(added).invoke() }

/** A queued download, as RegisterAddedItemsCoroutine names it. */
typealias PlaylistItem = DownloadRequest

/** The downloads OfflineDownloader tracks by id (its tracker). */
val OfflineDownloader.downloads: CacheMap get() = tracker

/** A queued download, as AddedItemsRegistrar names it. */
typealias AddedItem = DownloadRequest

/** OfflineDownloader's tracker as AddedItemsRegistrar names it on DownloadManager. */
val DownloadManager.items: CacheMap get() = OfflineDownloader.tracker

/** The same tracker as ClearPageCacheAction names it (it empties it whole). */
val DownloadManager.cache: CacheMap get() = OfflineDownloader.tracker

/** After a shutdown nothing is under way: progress of tracks not stored goes. */
fun ShutdownNotice(): suspend CoroutineScope.() -> Unit = {
    OfflineCache.progress.keys.toList().filter { OfflineCache.progress[it] !is DownloadFailed }.forEach { OfflineCache.progress.remove(it) }
}

fun ResetTask(ids: List<String>): suspend CoroutineScope.() -> Unit = {
    ids.forEach { OfflineCache.progress.remove(it) }
}

fun JoinJobs(jobs: List<Job>): suspend CoroutineScope.() -> Unit = { jobs.joinAll() }

/** One worker: takes queued requests one at a time, once the download storage is ready. */
fun QueueWorker(): suspend CoroutineScope.() -> Unit = {
    OfflineCache.isStorageReady(AppHelpers.context())
    for (r in OfflineDownloader.queue) OfflineDownloader.removeWhenDone(r)
}

/** One download: a failure is logged and shown on the track; the request leaves pending either way. */
fun DownloadJob(request: DownloadRequest): suspend CoroutineScope.() -> Unit = {
    try {
        OfflineDownloader.download(request)
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("Offline", request.title + ": download failed: " + e.message, e)
        withContext(kotlinx.coroutines.Dispatchers.Main) { OfflineCache.progress[request.trackId] = DownloadFailed() }
    } finally {
        synchronized(OfflineDownloader.pending) {
            // Only this request: the song asked for again since a cancel stays queued.
            if (OfflineDownloader.pending[request.trackId] === request && OfflineDownloader.pending.remove(request.trackId) != null) OfflineDownloader.savePending()
        }
    }
}

/** Reports the share of [file] fetched every half second. */
fun ProgressWatcher(trackId: String, file: File, length: Long): suspend CoroutineScope.() -> Unit = {
    while (true) {
        OfflineDownloader.publishProgress(trackId, DownloadProgress((file.length().toFloat() / length).coerceIn(0f, 1f)))
        delay(500)
    }
}

/** OfflineDownloader.downloadRange as a blocking task; true once the file is whole. */
class RangeDownload(
    private val url: String,
    private val file: File,
    private val length: Long,
    private val headers: Map<String, String>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        OfflineDownloader.downloadRange(url, file, length, headers)
        return true
    }
}

/**
 * Blocking file tasks: 11 the length a url's HEAD reports (-1 when unknown), 12 the encoding of
 * a lossless file into a small AAC (m4a) file.
 */
class IoTasks(private val a: Any, private val b: Any, private val kind: Int) : () -> Long {
    override fun invoke(): Long = when (kind) {
        11 -> contentLength(a as String, @Suppress("UNCHECKED_CAST") (b as Map<String, String>))
        else -> encodeSmall(a as File, b as File)
    }

    private fun contentLength(url: String, headers: Map<String, String>): Long = runCatching {
        MediaHttpClient.open(url, "HEAD", headers, emptyMap(), 0, 1).use { opened ->
            opened.response.header("Content-Length")?.toLongOrNull()?.takeIf { it > 0L } ?: -1L
        }
    }.getOrDefault(-1L)

    /** Decodes [from] and encodes it as 256 kbit/s AAC into an MP4 container at [to]; its length. */
    private fun encodeSmall(from: File, to: File): Long {
        val extractor = MediaExtractor()
        extractor.setDataSource(from.path)
        val track = (0 until extractor.trackCount).first { extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true }
        extractor.selectTrack(track)
        val input = extractor.getTrackFormat(track)
        val rate = input.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        val channels = input.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        val decoder = MediaCodec.createDecoderByType(input.getString(MediaFormat.KEY_MIME)!!)
        decoder.configure(input, null, null, 0)
        val output = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, rate, channels).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, 256_000)
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        }
        val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        encoder.configure(output, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        val muxer = MediaMuxer(to.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        decoder.start(); encoder.start()
        val info = MediaCodec.BufferInfo()
        var muxTrack = -1
        var inputDone = false
        var decodedDone = false
        val encInfo = MediaCodec.BufferInfo()
        var encoderDone = false
        fun drainEncoder(timeoutUs: Long) {
            while (true) {
                val o = encoder.dequeueOutputBuffer(encInfo, timeoutUs)
                if (o == MediaCodec.INFO_TRY_AGAIN_LATER) return
                if (o == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) { muxTrack = muxer.addTrack(encoder.outputFormat); muxer.start() }
                else if (o >= 0) {
                    if (encInfo.size > 0 && muxTrack >= 0 && encInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) muxer.writeSampleData(muxTrack, encoder.getOutputBuffer(o)!!, encInfo)
                    encoder.releaseOutputBuffer(o, false)
                    if (encInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) { encoderDone = true; return }
                }
            }
        }
        try {
            while (true) {
                if (!inputDone) {
                    val i = decoder.dequeueInputBuffer(10_000)
                    if (i >= 0) {
                        val n = extractor.readSampleData(decoder.getInputBuffer(i)!!, 0)
                        if (n < 0) { decoder.queueInputBuffer(i, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM); inputDone = true }
                        else { decoder.queueInputBuffer(i, 0, n, extractor.sampleTime, 0); extractor.advance() }
                    }
                }
                if (!decodedDone) {
                    val o = decoder.dequeueOutputBuffer(info, 10_000)
                    if (o >= 0) {
                        val pcm = decoder.getOutputBuffer(o)!!
                        var e = encoder.dequeueInputBuffer(10_000)
                        while (e < 0) { drainEncoder(0); e = encoder.dequeueInputBuffer(10_000) }
                        val buf = encoder.getInputBuffer(e)!!
                        buf.clear(); buf.put(pcm)
                        val end = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                        encoder.queueInputBuffer(e, 0, info.size, info.presentationTimeUs, if (end) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                        decoder.releaseOutputBuffer(o, false)
                        if (end) decodedDone = true
                    }
                }
                drainEncoder(10_000)
                if (encoderDone) break
            }
        } finally {
            runCatching { muxer.stop() }; muxer.release()
            decoder.release(); encoder.release(); extractor.release()
        }
        return to.length()
    }
}

/**
 * Tasks on a fetched file: 0 fetches a segmented (DASH) FLAC, which no source offers here, so
 * nothing is fetched; 1 checks that the file is a media file, not a page the server sent instead.
 */
class DashTasks(private val downloadFile: DownloadFile, private val file: File, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        0 -> false
        else -> file.inputStream().use { input ->
            val head = ByteArray(16)
            val n = input.read(head)
            n > 0 && !String(head, 0, n, Charsets.ISO_8859_1).trimStart().startsWith("<")
        }
    }
}

/** The lyrics a download asks for. */
class LyricsQuery(
    val durationMs: Long,
    val trackId: String,
    val title: String,
    val artist: String,
    val album: String,
    val coverUrl: String,
)

/** Loads [query]'s lyrics from the lyrics sources and extensions (TrackLyricsLoader); a failed lookup (Spotify's refused) gives none. */
fun FetchLyrics(query: LyricsQuery): suspend CoroutineScope.() -> Lyrics? = {
    withContext(kotlinx.coroutines.Dispatchers.IO) {
        try {
            TrackLyricsLoader.load(LyricsTrack(query.trackId, query.title, query.artist, query.album.ifBlank { null }, query.durationMs))
        } catch (e: Exception) {
            if (e is kotlin.coroutines.cancellation.CancellationException) throw e
            null
        }
    }
}

/** Labels: 18 a download source's id as its name, 19 an artist as its name, 20 a text made safe for a file name. */
class TextLambdas(private val kind: Int) : (Any?) -> String {
    override fun invoke(p1: Any?): String = when (kind) {
        18 -> ExtensionHost.manifest(p1 as String)?.name ?: p1
        19 -> (p1 as SpotifyClients.Artist).name
        else -> (p1 as String).replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), " ").replace(Regex("\\s+"), " ").trim()
    }
}

/** The files of a download source, best first for [quality]. */
class QualityLambdas(private val quality: Quality, private val kind: Int) : Comparator<DownloadFile> {
    override fun compare(a: DownloadFile, b: DownloadFile): Int = quality.compare(a, b)
}

/** One download source's answer: its [id], its name ([url], as the logs list it) and its [files]. */
class SourceEntry(val id: String, val url: String, val files: List<DownloadFile>)

/** The track a download source is asked about. */
data class DownloadTrackInfo(
    val durationMs: Long,
    val trackId: String,
    val title: String,
    val artist: String,
    val album: String,
    val coverUrl: String,
    val isrc: String? = null,
) {
    val uri: String get() = "spotify:track:$trackId"
}

/** Tries the files the sources offered (OfflineDownloadAttempts) and counts them. */
class SourceAttempt(
    private val sources: MutableList<String>,
    private val requested: Quality,
    private val q: TrackMetadata,
    private val fileCount: IntRef,
    private val request: DownloadRequest,
    private val file: File,
    private val lastError: kotlin.jvm.internal.Ref.ObjectRef<Exception?>,
) {
    suspend operator fun invoke(list: List<SourceEntry>): DownloadResult? {
        val error = ValueHolder2<Exception?>()
        try {
            return OfflineDownloadAttempts.run(list, sources, requested, q, fileCount, request, file, error)
        } finally {
            if (error.element != null) lastError.element = error.element
        }
    }
}

/** The download sources: the running audio-source extensions (AppState), each asked for its file of a track. */
object ExtensionHost {
    fun hasAudioSources(): Boolean = AppState.audioSources.value.isNotEmpty()

    fun trackInfo(durationMs: Long, trackId: String, title: String, artist: String, album: String, coverUrl: String) =
        DownloadTrackInfo(durationMs, trackId, title, artist, album, coverUrl)

    fun manifest(id: String): Manifest? = AppState.getManifest(id)

    fun recordUse(area: app.galnezo.extensions.Area, id: String, message: String) = AppState.recordEvent(id, message)

    /**
     * Asks the sources [parallel] at a time (8 s each) for their file of [info] at [tier], and
     * hands each group's answers, files in [order], to [attempt]; its first result.
     */
    suspend fun trySources(
        info: DownloadTrackInfo,
        tier: String,
        order: Comparator<DownloadFile>,
        parallel: Int,
        label: (Any?) -> String,
        attempt: SourceAttempt,
    ): DownloadResult? {
        for (group in AppState.audioSources.value.chunked(parallel.coerceAtLeast(1))) {
            val answers = coroutineScope {
                group.map { id ->
                    async {
                        val runtime = AppState.runtimes[id] ?: return@async null
                        val run = AppState.runHook(id, runtime, Hook.AUDIO_SOURCE, info.uri, 8000L, AudioStream.Companion::parse)
                        val stream = run.value as? AudioStream ?: return@async null
                        if (stream.manifest != null) return@async null
                        SourceEntry(id, label(id), listOf(DownloadFile.of(stream)).sortedWith(order))
                    }
                }.awaitAll().filterNotNull()
            }
            Log.i("Offline", info.title + ": " + answers.size + " of " + group.size + " sources offer a file (" + tier + ")")
            if (answers.isEmpty()) continue
            attempt(answers)?.let { return it }
        }
        return null
    }
}

/** The Spotify client the downloads read track data from (the Web API of the signed-in session). */
object SpotifyClients {
    class Image(val url: String, val width: Int?)
    class Album(val name: String, val uri: String, val images: List<Image>)
    class Artist(val name: String)
    class Track(val name: String, val artists: List<Artist>, val album: Album?, val durationMs: Long?)

    class Tracks {
        private suspend fun json(uri: String): JsonObject {
            val client = AppServices.spotifyClient ?: throw TokenException("not signed in")
            return client.fetchJson("https://api.spotify.com/v1/tracks/" + uri.substringAfterLast(':')) as? JsonObject
                ?: throw IOException("no track " + uri)
        }

        private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

        suspend fun getTrack(uri: String): Track {
            val o = json(uri)
            val album = o["album"] as? JsonObject
            return Track(
                o.text("name") ?: "",
                (o["artists"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.text("name")?.let(::Artist) },
                album?.let { a ->
                    Album(a.text("name") ?: "", a.text("uri") ?: "", (a["images"] as? JsonArray).orEmpty().mapNotNull { i ->
                        (i as? JsonObject)?.let { Image(it.text("url") ?: return@mapNotNull null, (it["width"] as? JsonPrimitive)?.intOrNull) }
                    })
                },
                (o["duration_ms"] as? JsonPrimitive)?.longOrNull,
            )
        }

        suspend fun getIsrc(uri: String): String? = ((json(uri)["external_ids"] as? JsonObject)?.get("isrc") as? JsonPrimitive)?.contentOrNull
    }

    class Client {
        val tracks = Tracks()
    }

    private val client = Client()

    fun current(): Client = client
}

/**
 * Puts a fetched file in place: the export (ExportTrackCoroutine: cover, lyrics and cover
 * embedded, media scan or private folder), then the index entry; the entry.
 */
fun FinishDownload(
    request: DownloadRequest,
    q: TrackMetadata,
    deviceFile: File,
    ext: String,
    public: Boolean,
    requested: Quality,
    main: DownloadResult,
): suspend CoroutineScope.() -> Any? = {
    val t = ExportTrackCoroutine(request, q, deviceFile, ext, public, requested, main).run()
    val entry = LibraryFile(
        t.id, t.title, t.artist, t.album, q.albumId, t.durationMs, t.coverUrl, t.fileName, t.coverFileName, t.qualityLabel,
        main.isrcMatched, t.size, t.downloadedAt, "MUSIC", main.sourceId, if (requested == Quality.CD) null else requested.name, t.public,
    )
    withContext(kotlinx.coroutines.Dispatchers.Main) { OfflineCache.addSong(entry) }
    OfflineCache.notifyMediaItems(listOf(entry))
    Log.i("Offline", q.title + ": stored in " + t.displayPath + " as " + t.fileName)
    entry
}
