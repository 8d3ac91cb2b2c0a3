package unnamed

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Resolves a track to a ready-to-play [CacheEntry]: selects a playable file, obtains its CDN
 * URL from storage-resolve, fetches the per-file segment index, and derives the segment ranges and
 * widevine PSSH the player needs. Small per-file cache; an entry is resolved again once it is within
 * a minute of expiring.
 */
class TrackSourceResolver(
    val client: ApiRequestExecutor,
    val storage: EngineConfig,
) {
    var baseUrl: String = ""

    /**
     * Keyed by file id, so tracks sharing a file share an entry; entries are overwritten on
     * re-resolve and never removed here.
     */
    val resolvedCache = HashMap<String, CacheEntry>()

    @OptIn(ExperimentalEncodingApi::class)
    @Throws(ResolveException::class)
    suspend fun resolve(track: Track, bitrateCap: Long, preferOgg: Boolean): CacheEntry {
        val file = FileLookup.find(track, bitrateCap, preferOgg)
            ?: throw ResolveException("no playable file for ${track.metadata.uri}")

        // A cached entry is reused only while more than a minute remains before its expiry;
        // otherwise the file is resolved again and the entry replaced.
        resolvedCache[file.fileId]?.let { cached ->
            if (cached.expiresAt - 60_000 > System.currentTimeMillis()) return cached
        }

        // 1. signed CDN URLs for this file
        val sr = client.executeWithRetry(
            "GET",
            "$baseUrl/storage-resolve/v2/files/audio/interactive/${file.formatId}/${file.fileId}?version=10000000&product=9&platform=39&alt=json",
            TokenType.AUTH,
        )
        val sresp = AppJson.json.decodeFromString(StorageResolveResponse.serializer(), sr.body.decodeToString())
        // Any result other than "CDN", or an empty URL list, counts as unplayable; later steps
        // always take the first URL.
        if (sresp.result != "CDN" || sresp.cdnUrls.isEmpty()) {
            throw ResolveException("storage-resolve ${sresp.result} for ${file.fileId}")
        }

        // 2. segment index
        val tr = client.executeWithRetry("GET", "https://seektables.spotifycdn.com/v1/seektable/${file.fileId}", TokenType.NONE)
        val si = AppJson.json.decodeFromString(SegmentIndex.serializer(), tr.body.decodeToString())

        // 3. derive segment ranges: first segment follows the init section
        val now = System.currentTimeMillis()
        // Segments sit back to back after the offset: with offset 1000 and sizes 500 and 700, the
        // ranges are 1000..1499 and 1500..2199.
        var cursor = si.offset
        var total = 0L
        val ranges = si.segments.map { s ->
            val r = SegmentRange(cursor until cursor + s.size)
            cursor += s.size
            total += s.duration
            r
        }
        val initRange = si.initRange?.let { LongRange(it.start, it.end) }
            ?: (0L until si.offset) // assume [0, offset) is the init section if unstated
        // total duration is in timescale units; without a positive timescale fall back to the metadata duration.
        val durationMs = if (si.timescale > 0L) (total * 1000L + si.timescale / 2L) / si.timescale else track.metadata.duration
        val headers = HeaderBuilder.build(sresp.cdnUrls.first(), storage, "*/*")
        val pssh = si.pssh["widevine"]?.takeIf { it.isNotEmpty() }?.let { Base64.decode(it) }

        // A resolved URL is only usable until its CDN signature expires.
        // Prefer the real expiry encoded in the URL query ("<epoch>_..." / "exp=<epoch>"); fall back to
        // now + the server-suggested TTL.
        val urlExpiry = sresp.cdnUrls.first().substringAfter('?', "").let { query ->
            (LEADING_EXPIRY.find(query)?.groupValues?.get(1) ?: EMBEDDED_EXPIRY.find(query)?.groupValues?.get(1))
                ?.toLongOrNull(10)?.times(1000L)
        }
        // URL and TTL values are seconds, converted to epoch milliseconds to match
        // System.currentTimeMillis(); ttl 3600 gives now + 3,600,000.
        val expiry = urlExpiry ?: (now + sresp.ttl.toLong() * 1000L)
        val entry = CacheEntry(track.metadata.uri, file.fileId, sresp.cdnUrls, headers, initRange, si.offset, ranges, pssh, durationMs, expiry)
        resolvedCache[file.fileId] = entry
        return entry
    }

    companion object {
        @JvmField
        val FILE_ID_KEYS: List<String> = listOf("file_ids_mp4", "file_ids_mp4_dual")

        /**
         * The leading "<epoch>_" form is tried before "exp=".
         */
        private val LEADING_EXPIRY = Regex("^(\\d{9,11})_")
        private val EMBEDDED_EXPIRY = Regex("exp=(\\d{9,11})")
    }
}
