/*
 * Downloads songs for offline use through a queue: enqueue and addToQueue record requests in a
 * persisted pending map, start three QueueWorker coroutines once, and send each new request into
 * an unlimited channel. A download resolves the song's metadata, asks ExtensionHost's sources for
 * candidate files, fetches each into a temp file (ranged HTTP chunks or a DASH task) and rejects
 * files whose header or length do not fit the song. The accepted file is moved, or for the small
 * tier encoded, into public or app storage and finished on DownloadContexts.finish. Shared state
 * is cleaned by cancel, clearAll, reset and shutdown: pending is guarded by its own monitor, and
 * jobs is a concurrent map.
 */
package unnamed

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.util.Log
import app.galnezo.extensions.Area
import app.galnezo.extensions.DownloadFile
import app.galnezo.extensions.ExtensionMediaHttp
import app.galnezo.extensions.SafeNet
import com.music.spotui.data.entity.Lyrics
import com.music.spotui.data.entity.SongsModel
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray

object OfflineDownloader {

    /**
     * The SupervisorJob keeps one failing download or notice coroutine from cancelling the others
     * launched here.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Entries are dropped per song in cancel and wholesale in clearAll.
     */
    val tracker = CacheMap()

    /**
     * Unlimited capacity lets addToQueue use trySend without suspending.
     */
    val queue = Channel<DownloadRequest>(Channel.UNLIMITED)
    /**
     * Song id to request, in insertion order; every access goes through synchronized(pending), and
     * savePending writes it to disk after each change made under that lock.
     */
    val pending = LinkedHashMap<String, DownloadRequest>()
    /**
     * Song id to its running download job, so cancel can reach the coroutine from any thread.
     */
    val jobs = ConcurrentHashMap<String, Job>()

    // At most two small-file encodings run at the same time.
    val limiter = Semaphore(2)

    /**
     * Read outside the lock in addToQueue as a fast path, then re-checked inside
     * synchronized(this) so the workers are launched once.
     */
    @Volatile var workersStarted = false

    /**
     * Matches a Content-Range value such as "bytes 0-99/1000"; the total may be "*" when the
     * server does not know it.
     */
    private val PATH_REGEX = Regex("^\\s*bytes\\s+(\\d+)-(\\d+)/(\\d+|\\*)\\s*$", RegexOption.IGNORE_CASE)

    // Polls every 500 ms, for at most 30 s, while the playback condition holds.
    fun awaitNetwork() {
        // 60 steps of 500 ms, so the caller blocks for at most about 30 s.
        for (waited in 0 until 30_000 step 500) {
            val up = runCatching {
                // Any exception while reading these states counts as false, which ends the wait at
                // once.
                PlaybackController.isLoggedIn && PlaybackController.isReady &&
                    PlaybackController.connectedDeviceFlow.value == null &&
                    !LocalPlayback.state.value
            }.getOrDefault(false)
            if (!up) break
            Thread.sleep(500L)
        }
    }

    /**
     * Removes the request from the persisted queue first, so a worker that later checks pending
     * skips it, then cancels the running job and clears its progress and tracker entries.
     */
    fun cancel(trackId: String) {
        synchronized(pending) { if (pending.remove(trackId) != null) savePending() }
        jobs.remove(trackId)?.cancel()
        OfflineCache.progress.remove(trackId)
        tracker.remove(trackId)
    }

    /**
     * Reads the length from the first audio track's format and falls back to
     * MediaMetadataRetriever when that is missing or not positive; a readable file with no audio
     * track throws.
     */
    fun verifyDuration(file: File, q: TrackMetadata) {
        val extractor = MediaExtractor()
        val duration = try {
            extractor.setDataSource(file.path)
            val format = (0 until extractor.trackCount)
                .map { extractor.getTrackFormat(it) }
                .firstOrNull { it.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true }
                ?: throw OfflineException("the source did not send an audio file")
            if (format.containsKey(MediaFormat.KEY_DURATION)) {
                // KEY_DURATION is in microseconds, so 215,000,000 becomes 215 s.
                format.getLong(MediaFormat.KEY_DURATION) / 1_000_000L
            } else {
                -1L
            }
        } catch (me: IOException) {
            throw OfflineException("the file could not be read: ${me.message}")
        } finally {
            extractor.release()
        }

        // A non-positive result from either reader counts as unknown, and the file is then kept
        // without a length check.
        val seconds: Long? = duration.takeIf { it > 0L }
            ?: runCatching {
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(file.path)
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLongOrNull()?.let { it / 1000L }
                } finally { mmr.release() }
            }.getOrNull()?.takeIf { it > 0L }

        if (seconds != null) {
            checkDuration(seconds, q)
        } else {
            Log.w("Offline", q.title + ": length of the file unknown, not compared with the song's")
        }
    }

    // Reads the STREAMINFO block that follows the "fLaC" marker.
    fun parseFlac(file: File, q: TrackMetadata): FlacInfo {
        // Reads up to 42 bytes: the 4-byte marker, the 4-byte block header and the 34-byte
        // STREAMINFO body; a short file yields fewer bytes and fails the size test below.
        val header = try {
            file.inputStream().use { input ->
                val head = ByteArray(42); var n = 0
                while (n < 42) { val r = input.read(head, n, 42 - n); if (r < 0) break; n += r }
                head.copyOf(n)
            }
        } catch (e: Throwable) { null }

        // The first block must be STREAMINFO (type 0, the last-block bit masked off) with a length
        // of 34 bytes.
        val info = header?.let { h ->
            if (h.size >= 42 &&
                String(h, 0, 4, Charsets.US_ASCII) == "fLaC" &&
                (h[4].toInt() and 0x7F) == 0 && h[5].toInt() == 0 && h[6].toInt() == 0 && h[7].toInt() == 34) {
                var bitsWord = 0L
                // Bytes 18 to 25 form one 64-bit word: 20 bits of sample rate, 3 of channels minus
                // one, 5 of bits per sample minus one and 36 of total samples.
                for (i in 18..25) bitsWord = (bitsWord shl 8) or (h[i].toLong() and 0xFF)
                val sampleRate = (bitsWord ushr 44).toInt()
                val channels = (((bitsWord ushr 41) and 0x7L).toInt()) + 1
                val bitsPerSample = (((bitsWord ushr 36) and 0x1FL).toInt()) + 1
                val samples = bitsWord and 0xFFFFFFFFFL

                // Rejects headers with a zero or out-of-range rate, width or sample count, so the
                // division below never divides by zero.
                if (sampleRate in 1 until 768_001 && bitsPerSample in 4..32 && samples > 0) {
                    FlacInfo(sampleRate, bitsPerSample, channels, samples)
                } else null
            } else null
        }

        info ?: throw OfflineException("the source did not send a FLAC file")

        // Whole seconds: 10,584,000 samples at 44,100 Hz gives 240 s.
        checkDuration(info.totalSamples / info.sampleRate, q)
        Log.d(
            "Offline",
            "${q.title}: FLAC ${info.totalSamples / info.sampleRate}s, ${info.bitsPerSample}-bit, ${info.sampleRate} Hz"
        )
        return info
    }

    /**
     * A file may be up to 5 s shorter or 15 s longer than the song; for a 200 s song, 194 s is
     * rejected as a preview, 216 s as another version, and 195 to 215 s pass.
     */
    fun checkDuration(seconds: Long, q: TrackMetadata) {
        val trackSeconds = q.durationMs / 1000
        val backOutReason: String? = when {
            // A song with no known length (durationMs under 1000) is never checked.
            trackSeconds <= 0 -> null
            seconds < trackSeconds - 5 -> "the file is ${seconds}s, the song ${trackSeconds}s (a preview)"
            seconds > trackSeconds + 15 -> "the file is ${seconds}s, the song ${trackSeconds}s (another version)"
            else -> null
        }
        if (backOutReason != null) throw OfflineException("backed out: $backOutReason")
    }

    /**
     * Returns start and end only; the total is read separately by downloadRange, and a reversed
     * range such as "bytes 9-3/10" gives null.
     */
    fun parseContentRange(header: String?): ByteRange? {
        val m = PATH_REGEX.find(header ?: return null) ?: return null
        val startI = m.groupValues[1].toLongOrNull() ?: return null
        val endI = m.groupValues[2].toLongOrNull() ?: return null
        if (endI < startI) return null
        return ByteRange(startI, endI)
    }

    // Fetches the file in ranged chunks of 4 MiB; each chunk is tried up to three times.
    fun downloadRange(
        url: String,
        dest: File,
        expectedSize: Long,
        headers: Map<String, String>,
    ) {
        // Each request asks for from through from plus this value, inclusive.
        val chunkSize = 4_194_303L
        var totalSize = expectedSize
        RandomAccessFile(dest, "rw").use { raf ->
            raf.setLength(0)
            while (true) {
                // With a known total, the end is clamped to the last byte: for 10,000,000 bytes
                // and an empty file, to is 4,194,303; with an unknown total the range is left
                // open-ended past the file.
                val to = if (totalSize > 0L) minOf(raf.length() + chunkSize, totalSize - 1L) else raf.length() + chunkSize
                // Blocks the IO thread between chunks, never within one.
                awaitNetwork()
                var attempts = 0
                var finished = false
                while (true) {
                    attempts++
                    val from = raf.length()
                    try {
                        MediaHttpClient.open(
                            url,
                            null,
                            headers,
                            mapOf(
                                "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
                                "Range" to "bytes=$from-$to",
                            ),
                            60_000,
                            2,
                        ).use { conn ->
                            val code = conn.response.code

                            // With no known total, a 416 after some data means the previous chunk
                            // reached the end of the file.
                            if (code == 416 && totalSize <= 0L && from > 0L) {
                                finished = true
                            } else {
                                if (code !in 200..299) throw IOException("stream HTTP $code")
                                // Anything but 206 is the whole file from the start.
                                val whole = code != 206
                                // A 200 response restarts the body at byte 0, so earlier chunks
                                // are discarded before it is written.
                                if (whole) raf.setLength(0)
                                if (!whole) {
                                    val range = parseContentRange(conn.response.header("Content-Range"))
                                    // A partial response must start exactly where the file ends
                                    // and not pass the requested end, or the bytes would be
                                    // written at the wrong offset.
                                    if (range == null || range.start != from || range.end > to) {
                                        throw IOException(
                                            "stream sent " + (conn.response.header("Content-Range") ?: "no Content-Range") +
                                                " for bytes " + from + "-" + to
                                        )
                                    }
                                }
                                if (totalSize <= 0L) {
                                    // Learns the total from the "/N" part of Content-Range; "*", a
                                    // missing header or a non-positive value leaves it at -1.
                                    totalSize = conn.response.header("Content-Range")
                                        ?.substringAfterLast('/', "")?.trim()
                                        ?.toLongOrNull()?.takeIf { it > 0L } ?: -1L
                                }
                                raf.seek(raf.length())
                                val expected = if (!whole) to - from + 1L else -1L
                                var written = 0L
                                conn.response.body.byteStream().use { stream ->
                                    val buffer = ByteArray(262_144)
                                    while (true) {
                                        var read = stream.read(buffer)
                                        if (read < 0) break
                                        // Caps each write to the bytes still owed for this range,
                                        // so an overlong body never spills past it.
                                        if (expected >= 0L) read = minOf(read.toLong(), expected - written).toInt()
                                        raf.write(buffer, 0, read)
                                        written += read
                                        // True only once a known expected count has been reached.
                                        if (expected in 0L..written) break
                                    }
                                }
                                // A whole-file response is complete; with no known total, a range
                                // shorter than asked also marks the end.
                                if (whole || totalSize <= 0L && written < expected) finished = true
                            }
                        }
                        // Returns when finished or once the file holds the full known total;
                        // otherwise break leaves the retry loop for the next chunk.
                        if (finished || totalSize >= 1L && totalSize <= raf.length()) return
                        break
                    } catch (e: IOException) {
                        // A refusal is rethrown at once; other IO failures are retried until the
                        // third attempt fails.
                        if (attempts >= 3 || e is ExtensionMediaHttp.Refused ||
                            SafeNet.isRefusal(e)) throw e
                        Log.w("Offline", "chunk at ${raf.length()} failed (attempt $attempts): ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * The downloads-off notice is shown even for worker calls; the no-sources notice only for
     * direct ones.
     */
    fun canDownload(fromWorker: Boolean): Boolean {
        if (!DownloadSettings.isEnabled(AppHelpers.context())) {
            scope.launch(Dispatchers.Main, block = DownloadsOffNotice())
            return false
        }
        if (!ExtensionHost.hasAudioSources()) {
            if (!fromWorker) scope.launch(Dispatchers.Main, block = NoSourcesNotice())
            return false
        }
        return true
    }

    fun deleteDownload(trackId: String) {
        // Cancels before deleting, so a running job cannot write the file back after the
        // asynchronous delete.
        cancel(trackId)
        scope.launch {
            OfflineCache.delete(trackId)
        }
    }

    fun clearAll() {
        // Takes and clears the queue in one locked step, so no worker can pick up a request
        // between the copy and the clear.
        val ids = synchronized(pending) { val ids = pending.keys.toList(); pending.clear(); savePending(); ids }
        ids.forEach { jobs.remove(it)?.cancel() }
        // Also cancels jobs whose ids were no longer pending.
        jobs.values.forEach { it.cancel() }
        tracker.clear()
        scope.launch {
            OfflineCache.deleteAll()
        }
    }

    private const val PENDING_FILE = "pending.json"

    /**
     * Callers hold the pending lock while this iterates pending; any failure while serialising or
     * writing is swallowed, leaving the previous file in place.
     */
    fun savePending() {
        runCatching {
            val arr = org.json.JSONArray()
            for (r in pending.values) arr.put(r.toJson())
            AtomicFiles.writeText(File(OfflineCache.root, PENDING_FILE), arr.toString(), true)
        }
    }

    /**
     * Runs ProgressUpdate on the main thread, so callers suspend until the store is updated.
     */
    suspend fun publishProgress(trackId: String, progress: DownloadProgress) =
        withContext(Dispatchers.Main, ProgressUpdate(ProgressStore, trackId, progress))

    private val RX_ISRC = Regex("[A-Z]{2}[A-Z0-9]{3}\\d{7}")
    fun normalizeIsrc(raw: String): String? {
        // Uppercases and drops everything but letters and digits, so " us-abc-12-34567 " becomes
        // "USABC1234567", which matches; any other shape gives null.
        val clean = raw.uppercase().filter { it.isLetterOrDigit() }
        return clean.takeIf { it.matches(RX_ISRC) }
    }

    /**
     * Strips trailing tags such as " 24-bit", " 16 bit" or " hi-res" so formatTitle does not
     * append a second quality label.
     */
    private val RX_QUALITY_SUFFIX = Regex("(?i)(?:\\s+(?:\\d{1,2}\\s*-?\\s*bit|hi[- ]?res))+$")

    // "Artist - Title [id].ext", shortened until it fits in 200 bytes.
    fun buildFileName(
        title: String,
        artist: String,
        trackId: String,
        ext: String,
    ): String {
        val clean: (String) -> String = TextLambdas(20)
        val core = listOf(clean(artist), clean(title))
            .filter { it.isNotEmpty() }
            .joinToString(" - ")
        // First cut to 100 characters, then shortened a character at a time, since multi-byte
        // characters can still exceed the 200-byte limit.
        var keep = core.take(100).trim('-', ' ', '.')
        while (keep.isNotEmpty()) {
            if ((keep + " [" + trackId + "]." + ext).toByteArray(Charsets.UTF_8).size <= 200) break
            keep = keep.take((keep.length - 1).coerceAtLeast(0)).trim('-', ' ', '.')
        }
        // When nothing of the artist or title survives, the name is the id alone, e.g. "abc.flac".
        val stem = if (keep.isNotEmpty()) "$keep [$trackId]" else trackId
        return "$stem.$ext"
    }

    fun reset() {
        // Unlike clearAll, every job is cancelled and the map emptied without deleting cached
        // files here; the removed ids go to ResetTask on the main thread.
        val ids = synchronized(pending) { val ids = pending.keys.toList(); pending.clear(); savePending(); ids }
        jobs.values.forEach { it.cancel() }
        jobs.clear()
        scope.launch(Dispatchers.Main, block = ResetTask(ids))
    }

    fun formatTitle(base: String, info: FlacInfo): String {
        // 96,000 Hz prints "96", 44,100 Hz prints "44.1"; Locale.ROOT keeps a dot as the
        // separator.
        val kHz = if (info.sampleRate % 1000 == 0) "${info.sampleRate / 1000}" else String.format(java.util.Locale.ROOT, "%.1f", info.sampleRate / 1000.0)
        return base.trim().replace(RX_QUALITY_SUFFIX, "").trim() + " ${info.bitsPerSample}-bit · ${kHz} kHz"
    }

    fun moveFile(from: File, to: File): Boolean {
        // Rename is tried first; across storage volumes it fails and the bytes are copied instead.
        if (from.renameTo(to)) return true
        val ok = runCatching {
            to.parentFile?.mkdirs()
            from.inputStream().use { i -> to.outputStream().use { o -> i.copyTo(o) } }
            // Only a matching length counts as success; the source is then deleted, while a failed
            // copy deletes the partial target.
            from.length() == to.length()
        }.getOrDefault(false)
        if (ok) from.delete() else to.delete()
        return ok
    }

    suspend fun removeWhenDone(request: DownloadRequest) {
        // Returns at once if the request was cancelled or cleared before it was reached.
        if (!synchronized(pending) { pending.containsKey(request.trackId) }) return
        // Waits in 5 s steps while the device is busy, re-checking the queue so a cancel during
        // the wait skips the download.
        while (DeviceCheck.isBusy()) {
            delay(5_000)
            if (!synchronized(pending) { pending.containsKey(request.trackId) }) return
        }
        val mine = scope.launch(block = DownloadJob(request))
        // Registered before joining, so cancel can reach this job while it runs.
        jobs[request.trackId] = mine
        mine.join()
        // Removes the entry only if it is still this job, so a newer job for the same song is
        // kept.
        jobs.remove(request.trackId, mine)
    }

    /**
     * Scores a candidate file for the requested quality with 1, 2 or 3; a missing bit depth counts
     * as 0 for hi-res and 16 otherwise, so for CD an unlabelled lossless file scores 3 and for
     * hi-res it scores like a 16-bit file.
     */
    fun tierRank(requested: Quality, file: DownloadFile): Int {
        return when (requested) {
            Quality.HI_RES -> when {
                !file.lossless -> 1
                (file.bitDepth ?: 0) <= 16 -> if ((file.sampleRate ?: 0) > 48_000) 3 else 2
                else -> 3
            }
            Quality.SMALL -> if (file.lossless) 2 else 3
            else -> when {
                !file.lossless -> 1
                (file.bitDepth ?: 16) > 16 -> 2
                else -> 3
            }
        }
    }

    suspend fun download(request: DownloadRequest): Any? {
        if (!DownloadSettings.isEnabled(AppHelpers.context())) {
            throw OfflineException("downloads are off")
        }
        // The request's own quality wins, then the app's setting, then CD.
        val requested = Quality.fromString(request.quality)
            ?: Quality.fromString(ShareIcons.downloadQuality(AppHelpers.context()).name) ?: Quality.CD
        // Each download's own file: a cancelled one of the song whose fetch still runs deletes only its own.
        val tmp = File.createTempFile(request.trackId, ".part", OfflineCache.tmpDir())
        try {
            val q = resolveMetadata(request)

            Log.i("Offline", "${q.title}: isrc=${q.isrc ?: "-"}")

            val main = downloadFromSources(request, q, tmp, requested)
            // Stops before anything is moved into place if the job was cancelled during the fetch.
            coroutineContext.ensureActive()

            val useAuto = OfflineCache.canManageStorage()
            // A result without a format is FLAC from a lossless source; it stays FLAC unless the
            // small tier asks for an m4a encode.
            val ext = main.format ?: if (requested == Quality.SMALL) "m4a" else "flac"
            // With managed storage the file gets a readable name, otherwise just the song id.
            val name = if (useAuto) buildFileName(q.title, q.artist, request.trackId, ext) else "${request.trackId}.$ext"
            val deviceFile = File(if (OfflineCache.canManageStorage()) OfflineCache.publicDir() else OfflineCache.audioDir(), name)
            if (useAuto) (if (OfflineCache.canManageStorage()) OfflineCache.publicDir() else OfflineCache.audioDir()).mkdirs()

            if (main.format != null) {
                if (!moveFile(tmp, deviceFile)) throw IOException("could not move the file")
            } else if (requested == Quality.SMALL) {
                val out = File(OfflineCache.tmpDir(), "${request.trackId}.m4apart")
                try {
                    // Holds one of the limiter's two permits while encoding, on Default because
                    // the encode is CPU work.
                    limiter.withPermit {
                        runInterruptible(Dispatchers.Default, IoTasks(tmp, out, 12))
                    }
                    // An output under 10,000 bytes counts as a failed encode.
                    if (out.length() < 10_000 || !moveFile(out, deviceFile)) {
                        throw IOException("could not encode the small file")
                    }
                } finally {
                    out.delete()
                }
            } else {
                if (!moveFile(tmp, deviceFile)) throw IOException("could not move the file")
            }

            return try {
                withContext(
                    DownloadContexts.finish,
                    FinishDownload(request, q, deviceFile, ext, useAuto, requested, main),
                )
            } catch (e: CancellationException) {
                // Removed or cancelled while it was put in place: no entry is kept, so neither is the file (unless it is asked for again).
                if (!jobs.containsKey(request.trackId)) deviceFile.delete()
                throw e
            }
        } finally {
            // After a successful move the temp file is already gone; on any failure or cancel this
            // removes it.
            tmp.delete()
        }
    }

    suspend fun embedLyrics(
        request: DownloadRequest,
        q: TrackMetadata,
        file: File,
        ext: String,
        coverFile: File?,
    ) {
        // An unreadable or missing cover file becomes null instead of failing the download.
        val cover = coverFile?.takeIf { it.isFile }?.let { runCatching { it.readBytes() }.getOrNull() }
        var lyrics: Lyrics? = null
        if (LyricsSettings.isEnabled()) {
            val query = LyricsQuery(q.durationMs, request.trackId, q.title, q.artist, q.album, q.coverUrl)
            // Lyrics count only if they arrive within 15 s, are not empty and have uncapped set; a
            // timeout gives null.
            lyrics = withTimeoutOrNull(15_000L, FetchLyrics(query))?.takeIf { !it.isEmpty() && it.uncapped }
        }
        // With neither lyrics nor cover the file is left untouched.
        if (lyrics == null && cover == null) return
        val embedded = runCatching {
            // Any failure is logged below and never stops the download.
            TagWriter.embed(file, ext, lyrics, cover, OfflineCache.canManageStorage())
        }
        if (embedded.getOrNull() == true) {
            Log.i("Offline", q.title + ": lyrics and cover embedded in the file")
        }
        val error = embedded.exceptionOrNull()
        if (error != null) {
            Log.w("Offline", q.title + ": lyrics/cover not embedded: " + error.message)
        }
    }

    fun enqueue(tracks: List<SongsModel>, preferredQuality: Quality?, bulk: Boolean) {
        // Bulk requests come from the worker path, so the no-sources notice is not shown for them.
        if (!canDownload(fromWorker = bulk)) return
        if (bulk) {
            // A restricted device or unready storage defers a bulk request by setting
            // pendingRetry, with nothing queued.
            if (DeviceCheck.isRestricted()) {
                DownloadGuard.pendingRetry = true
                return
            }
            if (!OfflineCache.isStorageReady(AppHelpers.context())) {
                DownloadGuard.pendingRetry = true
                return
            }
        } else if (DeviceCheck.isRestricted()) {
            // An interactive request on a restricted device shows a notice but is still queued.
            scope.launch(Dispatchers.Main, block = RestrictedNotice())
        }
        // Stores the quality by name, blank when none was given or its name is not recognised.
        val q = preferredQuality?.let { Quality.fromString(it.name)?.name } ?: ""
        val requests = tracks
            .filter { !it.spotifyTrackId.isBlank() && !TrackIds.isLocal(it.spotifyTrackId) }
            .map { t ->
                DownloadRequest(t.spotifyTrackId, t.title, t.singer, t.album, t.albumId, t.durationMs, t.coverUri, q)
            }
        addToQueue(requests)
    }

    fun addToQueue(requests: List<DownloadRequest>) {
        val added = synchronized(pending) {
            // Skips local ids, songs already downloaded and songs already pending; putIfAbsent
            // inserts and tests in one step, so a duplicate within the list is added once.
            val added = requests.filter { r ->
                !TrackIds.isLocal(r.trackId) &&
                    !OfflineCache.isDownloaded(r.trackId) &&
                    pending.putIfAbsent(r.trackId, r) == null
            }
            // Persisted once for the whole batch, still under the lock.
            if (added.isNotEmpty()) savePending()
            added
        }
        if (added.isNotEmpty()) {
            scope.launch(Dispatchers.Main, block = QueuedNotice(added))
            if (!workersStarted) {
                synchronized(this) {
                    if (!workersStarted) {
                        workersStarted = true
                        repeat(3) { scope.launch(block = QueueWorker()) }
                    }
                }
            }
            // Sent after the workers exist; the unlimited channel makes trySend always accept.
            for (r in added) queue.trySend(r)
        }
    }

    suspend fun tryFile(
        request: DownloadRequest,
        q: TrackMetadata,
        file: File,
        downloadFile: DownloadFile,
        sourceId: String,
        sourceName: String,
        onError: (Exception) -> Unit,
    ): DownloadResult? {
        // Fails fast if the job was cancelled before this candidate started.
        coroutineContext.ensureActive()
        publishProgress(request.trackId, DownloadProgress(-1.0f))
        val provider = downloadFile.provider ?: sourceName
        var label = provider
        try {
            // DASH FLAC goes through DashTasks mode 0; any other format is fetched directly by URL
            // with its headers.
            val fetched = if (downloadFile.format == "dash-flac") {
                runInterruptible(Dispatchers.IO, DashTasks(downloadFile, file, 0))
            } else {
                fetchToFile(request.trackId, downloadFile.url!!, file, downloadFile.headers)
            }
            // A fetch reporting failure or a file under 10,000 bytes rejects the candidate
            // quietly.
            if (!fetched || file.length() < 10_000L) return null
            // DashTasks mode 1 must also return true after every fetch, or the candidate is
            // rejected.
            if (!runInterruptible(Dispatchers.IO, DashTasks(downloadFile, file, 1))) return null
        } catch (e: CancellationException) {
            // Rethrown first so a cancel is not swallowed by the generic catch below and turned
            // into a null result.
            throw e
        } catch (e: Exception) {
            Log.w("Offline", "${q.title}: $label ${downloadFile.format}: ${e.message}")
            // Refusals are logged but not passed to onError.
            if (e !is ExtensionMediaHttp.Refused && !SafeNet.isRefusal(e)) {
                onError(e)
            }
            return null
        }

        val check = runCatching {
            if (downloadFile.lossless) {
                // Throws if the bytes are not FLAC or the length is off, which rejects the
                // candidate through check.
                val info = parseFlac(file, q)
                // Turns the provider into a label such as "Provider 24-bit · 96 kHz".
                label = formatTitle(provider, info)
                // A bit depth that disagrees with the source's label is only logged; the file is
                // still accepted.
                if (downloadFile.bitDepth != null && downloadFile.bitDepth != info.bitsPerSample) {
                    Log.i(
                        "Offline",
                        "${q.title}: source labelled ${downloadFile.bitDepth}-bit, file is ${info.bitsPerSample}-bit"
                    )
                }
            } else {
                verifyDuration(file, q)
            }
        }
        val error = check.exceptionOrNull()
        if (error != null) {
            Log.i("Offline", "${q.title}: $label: ${error.message}")
            return null
        }
        if (!downloadFile.lossless) {
            Log.i("Offline", "${q.title}: saved $label ${downloadFile.format}")
            // The lossy result carries its format, which download uses as the file extension.
            return DownloadResult(label, downloadFile.isrcMatched, sourceId, format = downloadFile.format)
        }
        Log.i("Offline", "${q.title}: saved FLAC from $label")
        return DownloadResult(label, downloadFile.isrcMatched, sourceId, provider = provider)
    }

    suspend fun fetchToFile(
        trackId: String,
        url: String,
        file: File,
        headers: Map<String, String>,
    ): Boolean {
        // Asks for the size first; the watcher runs only when that size is positive.
        val length = runInterruptible(Dispatchers.IO, IoTasks(url, headers, 11)).toLong()
        val watcher = if (length > 0L) scope.launch(block = ProgressWatcher(trackId, file, length)) else null
        try {
            // The blocking range download runs interruptibly, so cancelling the job interrupts the
            // IO thread.
            return runInterruptible(Dispatchers.IO, RangeDownload(url, file, length, headers))
        } finally {
            // Runs on success, failure and cancel, so no watcher outlives the fetch.
            watcher?.cancel()
            publishProgress(trackId, DownloadProgress(-1.0f))
        }
    }

    suspend fun shutdown() {
        // Clears the queue without saving it.
        synchronized(pending) { pending.clear() }
        // Copies the jobs before clearing the map, so each is still cancelled and joined.
        val active = jobs.values.toList(); jobs.clear()
        active.forEach { it.cancel() }
        // Waits up to 5 s for the jobs to finish; if they take longer, it goes on without them.
        withTimeoutOrNull(5_000L, JoinJobs(active))
        withContext(Dispatchers.Main, ShutdownNotice())
    }

    suspend fun downloadFromSources(
        request: DownloadRequest,
        q: TrackMetadata,
        file: File,
        requested: Quality,
    ): DownloadResult {
        val info = ExtensionHost.trackInfo(q.durationMs, request.trackId, q.title, q.artist, q.album, q.coverUrl)
            .copy(isrc = q.isrc)
        val sources = ArrayList<String>()
        // The refs let SourceAttempt, running inside trySources, count candidate files and keep
        // the last fetch error for the messages below.
        val fileCount = Ref.IntRef()
        val lastError = Ref.ObjectRef<Exception?>()
        val tier = when (requested) {
            Quality.HI_RES -> "hi-res"
            Quality.SMALL -> "small"
            else -> "cd"
        }
        val result: DownloadResult? = ExtensionHost.trySources(
            info,
            tier,
            QualityLambdas(requested, 10),
            3,
            TextLambdas(18),
            SourceAttempt(sources, requested, q, fileCount, request, file, lastError),
        )
        if (result != null) {
            val sourceId = result.sourceId
            val manifest = ExtensionHost.manifest(sourceId)
            ExtensionHost.recordUse(Area.AUDIO, sourceId, "Download of " + q.title + " from " + (manifest?.name ?: sourceId))
            return result
        }
        // No source tried at all means no source offered the song.
        if (sources.isEmpty()) {
            throw OfflineException("no download source has this song")
        }
        // A recorded fetch error becomes the IOException's cause; without one, the files were all
        // fetched but rejected by the checks.
        val error = lastError.element
        if (error != null) {
            throw IOException(
                "none of the " + fileCount.element + " files from " + sources.joinToString() +
                    " could be fetched: " + error.message,
                error,
            )
        }
        throw OfflineException("none of the " + fileCount.element + " files from " + sources.joinToString() + " could be used")
    }

    // Fills whatever the request lacks from Spotify's track data.
    suspend fun resolveMetadata(request: DownloadRequest): TrackMetadata {
        val client = SpotifyClients.current()
        val uri = "spotify:track:" + request.trackId
        // Both lookups may fail; their errors are only logged, and the request's own fields are
        // used.
        val trackResult = runCatching { client.tracks.getTrack(uri) }
        val trackError = trackResult.exceptionOrNull()
        if (trackError != null) {
            Log.w("Offline", request.title + ": Spotify track: " + trackError)
        }
        val track = trackResult.getOrNull()
        val isrcResult = runCatching { client.tracks.getIsrc(uri) }
        val isrcError = isrcResult.exceptionOrNull()
        if (isrcError != null) {
            Log.w("Offline", request.title + ": ISRC: " + isrcError)
        }
        val rawIsrc = isrcResult.getOrNull()

        var cover = request.coverUri
        if (cover.isBlank()) {
            // Takes the widest album image; images without a width count as 0.
            cover = track?.album?.images?.maxByOrNull { it.width ?: 0 }?.url ?: ""
        }
        var title = request.title
        if (title.isBlank()) {
            title = track?.name ?: ""
        }
        var artist = request.artist
        if (artist.isBlank()) {
            artist = track?.artists?.joinToString(", ", transform = TextLambdas(19)) ?: ""
        }
        var album = request.album
        if (album.isBlank()) {
            album = track?.album?.name ?: ""
        }
        var albumId = request.albumId
        if (albumId.isBlank()) {
            // Keeps the part after the last colon, so "spotify:album:abc" gives "abc"; a value
            // without a colon is kept whole.
            albumId = track?.album?.uri?.let { it.substringAfterLast(':', it) } ?: ""
        }
        // A length of 0 from both disables the length check in checkDuration.
        val durationMs = request.durationMs.takeIf { it > 0L } ?: track?.durationMs ?: 0L
        val isrc = if (rawIsrc != null) normalizeIsrc(rawIsrc) else null
        val q = TrackMetadata(durationMs, title, artist, album, albumId, cover, isrc)
        // Checked after the fill-in, so a request without a title or artist still succeeds when
        // the lookup supplies them.
        if (title.isBlank() || artist.isBlank()) {
            throw OfflineException("no track metadata")
        }
        return q
    }
}
