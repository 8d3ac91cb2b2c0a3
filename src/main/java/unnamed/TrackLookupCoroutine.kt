/*
 * Looks up a track through the client's backoff wrapper. It prefers the ISRC match closest in
 * duration and otherwise falls back to bestMatch on title, artist and duration.
 */
package unnamed

import kotlin.math.abs

suspend fun trackLookupCoroutine(
    client: BackoffSearchClient,
    p: MetadataSource,
    isrc: String?,
    title: String,
    artist: String,
    durationMs: Long
): TrackLookup = TrackLookup(client.fetchWithBackoff(p) {
    val code = TrackMatcher.normalizeCode(isrc)
    val exact =
        if (code == null) {
            null
        } else {
            // Drops short clips when a longer track is expected
            val pick = p.findTracksByIsrc(code)
                .filterNot { durationMs > 45000 && it.track.durationMs in 1..35000 }
            if (durationMs <= 0) {
                pick.firstOrNull()
            } else {
                // Candidates with unknown duration rank last; e.g. for target 200000, 198000 (diff
                // 2000) beats 205000 (diff 5000).
                pick.minByOrNull { if (it.track.durationMs > 0) abs(it.track.durationMs - durationMs) else Long.MAX_VALUE }
            }
        }
    exact ?: client.bestMatch(p, title, artist, durationMs)
})
