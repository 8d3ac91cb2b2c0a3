package unnamed

import android.util.Log
import app.galnezo.extensions.ExtensionMediaHttp
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Base64
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

internal object DashManifestOpener {

    /** Browser-like request headers, with a `Range` header when [range] is given. */
    private fun browserHeaders(range: String?): Headers {
        val headers = HeadersBuilder()
        headers.put(
            "User-Agent",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
        )
        if (range != null) headers.put("Range", range)
        return headers.build()
    }

    /**
     * Opens [url] through the extension media HTTP with browser-like headers and an optional [range].
     */
    @Throws(IOException::class)
    fun openMedia(
        url: String,
        method: String,
        headers: Map<String, String>,
        range: String?,
    ): ExtensionMediaHttp.Opened =
        MediaHttpHolder.open(url, method, headers, browserHeaders(range), 0, 16)

    /**
     * Opens the base64 DASH [manifest] as one stream (init segment plus a built `sidx` box), cached for ten minutes;
     * `null` when it is not a segmented manifest.
     */
    fun openDashManifest(manifest: String, headers: Map<String, String>): DashMedia? {
        synchronized(DashMedia.cache) {
            val entry = DashMedia.cache[manifest]
            if (entry != null && System.currentTimeMillis() - entry.first < 600_000L) {
                return entry.second
            }
        }

        val xml = String(Base64.getMimeDecoder().decode(manifest))
        val initial = extractAttribute(xml, "initialization")
        val parsed = initial?.let {
            val mediaTemplate = extractAttribute(xml, "media")
            if (mediaTemplate != null && it.startsWith("http") &&
                mediaTemplate.startsWith("http")
            ) {
                val scale = extractAttribute(xml, "timescale")
                    ?.toLongOrNull() ?: 1L
                val startNumber = extractAttribute(xml, "startNumber")
                    ?.toIntOrNull() ?: 1
                val segDurations = buildList {
                    for (m in Regex("").findAll(xml)) {
                        // a segment without a readable duration makes the whole manifest unusable
                        val dur = Regex("").find(m.value)?.groupValues?.get(1)?.toLongOrNull() ?: return@let null
                        val repeatCount = Regex("").find(m.value)?.groupValues?.get(1)?.toIntOrNull() ?: 0
                        repeat(repeatCount + 1) { add(dur) }
                    }
                }
                if (segDurations.isEmpty()) {
                    null
                } else {
                    val seg = segDurations.indices.map { i ->
                        mediaTemplate.replace("\$Number\$", (startNumber + i).toString())
                    }
                    SegmentedManifest(it, seg, scale, segDurations.toLongArray())
                }
            } else {
                null
            }
        }
        if (parsed == null) {
            Log2.e("not a segmented DASH manifest")
            return null
        }

        // fetch the init segment and the size of every segment in parallel, then append a sidx box built from them
        val fetcher = MediaFetcher(headers, 0)
        val pool = Executors.newFixedThreadPool(16)
        val mediaView = try {
            val firstFetch = pool.submit(Callable2(fetcher, parsed, 0))
            val tailFetches = parsed.segmentUrls.map { url ->
                pool.submit(Callable2(url, headers, 1))
            }
            val head = firstFetch.get() as ByteArray
            val tailSizes = tailFetches.map { (it.get() as Number).toLong() }.toLongArray()
            val parts = head + buildSidxBox(parsed.timescale, parsed.durations, tailSizes)

            DashMedia(parts, parsed.segmentUrls, tailSizes, ManifestAccessor(parsed, 4), fetcher)
        } catch (error: ExecutionException) {
            val cause = error.cause
            throw cause as? IOException ?: IOException(cause)
        } finally {
            pool.shutdownNow()
        }

        synchronized(DashMedia.cache) {
            DashMedia.cache[manifest] = System.currentTimeMillis() to mediaView
        }
        Log.d(
            "Galnezo",
            "dash: opened, ${mediaView.length} bytes in ${parsed.segmentUrls.size} segments",
        )
        return mediaView
    }

    /** Group 1 of the first match of the pattern for [attr] in [xml], or null. */
    private fun extractAttribute(xml: String, attr: String): String? =
        Regex("$attr").find(xml)?.let {
            it.groupValues[1].replace("", "&")
        }

    /** A `sidx` box with one reference per segment of [sizes] bytes lasting [durations] ticks of [timescale]. */
    private fun buildSidxBox(timescale: Long, durations: LongArray, sizes: LongArray): ByteArray {
        val length = 32 + sizes.size * 12
        val buf = ByteBuffer.allocate(length)
        buf.putInt(length)
        buf.put("sidx".toByteArray())
        buf.putInt(0) // version 0, flags 0
        buf.putInt(1) // reference id (stream 1)
        buf.putInt(timescale.toInt()) // timescale
        buf.putInt(0) // earliest_presentation_time
        buf.putInt(0) // first_offset: no gap before the first reference
        buf.putShort(0) // reserved
        buf.putShort(sizes.size.toShort())
        for (i in sizes.indices) {
            buf.putInt((sizes[i] and 0x7FFFFFFFL).toInt()) // reference_type 0 + size
            buf.putInt(durations[i].toInt())
            buf.putInt(0x90000000.toInt()) // starts with SAP
        }
        return buf.array()
    }
}
