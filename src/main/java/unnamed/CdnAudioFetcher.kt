package unnamed

import android.net.Uri
import app.galnezo.engine.android.RustAudioTransport
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Fetches byte ranges of an audio source from its CDN URLs, failing over
 * from one CDN to the next, and prefetches the first segments.
 */
class CdnAudioFetcher(
    val source: AudioSource,
    val httpClient: HttpStackProvider,
    val logger: ValueAction
) {
    val uri: Uri = Uri.parse("galnezo-cdn://audio/${source.id}")

    /** Start offset of each segment, followed by the end of the last one. */
    val offsets: LongArray
    /** Total byte length (or -1 if there are no segments). */
    val totalLength: Long

    val chunkCache = ConcurrentHashMap<Long, ByteArray>()

    @Volatile var activeRequest: JobHandle? = null
    @Volatile var cdnIndex = 0  // preferred CDN

    // Metrics
    val bytesServed = AtomicLong()
    val failoverCount = AtomicInteger()
    val fetchTimeMs = AtomicLong()
    @Volatile var startTime: Long = 0; @Volatile var latencyMs: Long = 0

    init {
        // Offsets stay strictly ascending: a segment start at or below the previous entry, which
        // covers duplicates and overlaps, is skipped.
        val offs = mutableListOf(0L).apply {
            if (source.splitPoint > 0) add(source.splitPoint)
            source.segments.forEach { s ->
                if (s.range.first > last()) add(s.range.first)
            }
            val last = source.segments.lastOrNull()
            // E.g. split 0, segments 0..99 and 100..199 give offsets [0, 100, 200].
            if (last != null) add(last.range.last + 1)
        }
        offsets = offs.toLongArray()
        // With no segments, offsets is [0] or [0, splitPoint], so -1 marks the length as unknown.
        totalLength = if (source.segments.isEmpty()) -1L else offsets.last()
    }

    /**
     * Download [range] from the CDNs with failover, starting with the
     * preferred one and trying currently blocked hosts last.  Returns the
     * raw bytes.
     */
    suspend fun fetchFromCdn(range: LongRange, preload: Boolean): ByteArray {
        // Rotate the CDN list so the preferred CDN comes first, then move
        // hosts that are still blocked to the end.
        val rotated = (0 until source.cdnUrls.size).map { i -> (cdnIndex + i) % source.cdnUrls.size }
        val now = System.currentTimeMillis()
        // The sort is stable, so rotation order holds within the unblocked and blocked groups.
        val tried = rotated.sortedWith(
            compareBy<Int> { index ->
                val url = source.cdnUrls[index]
                val host = url.substringAfter("://").substringBefore('/')
                val blockedUntil = cdnBlocklist[host]
                if (blockedUntil != null && now < blockedUntil) 1 else 0
            }
        )

        var lastError: Exception? = null
        for (i in tried) {
            val base = source.cdnUrls[i]
            val host = base.substringAfter("://").substringBefore('/')
            val url = base
            val rangeHeader = if (range.last == Long.MAX_VALUE) "bytes=${range.first}-"
                              else "bytes=${range.first}-${range.last}"

            val t = System.currentTimeMillis()
            try {
                val data = if (RustAudioTransport.available && range.last != Long.MAX_VALUE) {
                    RustAudioTransport.fetch(url, source.headers, range)
                } else {
                    // Plain HTTP request, used when Rust is unavailable
                    // or for open-ended MAX_VALUE ranges
                    val headers = source.headers + ("range" to rangeHeader)
                    val resp = httpClient.execute(HttpRequest("GET", headers, null, url))
                    // Only 200 or 206 is accepted; anything else throws and the next CDN is tried.
                    if (resp.version !in listOf(200, 206))
                        throw java.io.IOException("CDN HTTP ${resp.version}")
                    resp.body
                }
                val dt = System.currentTimeMillis() - t
                val transportLabel = if (RustAudioTransport.available && range.last != Long.MAX_VALUE) "rust cdn" else "cdn"
                logger.invoke("$transportLabel $rangeHeader -> ${data.size} B in ${dt} ms ($host${if (preload) ", preload" else ""})")
                // A CDN that took more than 5 s is avoided for five minutes
                // when other CDNs are available.
                if (dt > 5_000 && source.cdnUrls.size > 1) {
                    cdnBlocklist[host] = System.currentTimeMillis() + 300_000
                } else {
                    cdnBlocklist.remove(host)
                    cdnIndex = i
                }
                bytesServed.addAndGet(data.size.toLong())
                fetchTimeMs.addAndGet(dt)
                // Counts only fetches that start at or after a nonzero split point.
                if (range.first >= source.splitPoint && source.splitPoint > 0) {
                    failoverCount.incrementAndGet()
                }
                // Record first-byte latency for the first non-preload chunk
                if (latencyMs == 0L && startTime > 0 && !preload) {
                    latencyMs = System.currentTimeMillis() - startTime
                }
                return data
            } catch (e: InterruptedException) {
                throw InterruptedIOException("cdn fetch interrupted")
            } catch (e: Exception) {
                // A JobCancellation of the request alone is treated as a CDN failure and fails
                // over; the caller's own cancellation and other cancellations propagate.
                if (e is CancellationException && e !is JobCancellation) throw e
                currentCoroutineContext().ensureActive()
                lastError = e
                // Avoid this CDN for five minutes
                cdnBlocklist[host] = System.currentTimeMillis() + 300_000
                logger.invoke("cdn $rangeHeader failed on $host: ${e.message}")
            }
        }
        // With no CDN URLs the loop never runs and lastError is null.
        throw java.io.IOException("every CDN URL failed for ${source.id}: ${lastError?.message}", lastError)
    }

    /** Prefetch the start of the file and cache its first two segments. */
    suspend fun preloadChunks() {
        if (totalLength == -1L) return
        // E.g. offsets [0, 100, 200, 300] give a fetch of bytes 0 until 200.
        val preloadEnd = offsets[min(2, offsets.size - 1)]
        val hasSegment0 = chunkCache.containsKey(0L)
        if (hasSegment0) return
        val data = fetchFromCdn(0L until preloadEnd, preload = true)
        // Cache the first two segments as separate chunks
        val end = min(2, offsets.size - 1)
        for (entry in 0 until end) {
            val start = offsets[entry]
            val nextOffset = offsets[entry + 1]
            // The data must start at byte 0 and reach nextOffset, with offsets under
            // Int.MAX_VALUE, or this throws.
            val chunk = data.copyOfRange(start.toInt(), nextOffset.toInt())
            chunkCache[start] = chunk
        }
    }

    /**
     * Shared by every fetcher, so one slow host is avoided for all sources.
     */
    companion object {
        /** CDN host -> time (ms) until which that host is tried last. */
        val cdnBlocklist = ConcurrentHashMap<String, Long>()
    }
}
