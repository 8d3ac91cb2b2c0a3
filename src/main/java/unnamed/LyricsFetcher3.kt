/*
 * Fetches lyrics for one track from the source named by sourceId, either through the matching
 * LyricsApi call or through an extension, and returns null when nothing usable comes back. When
 * sourceId is among LyricsApi.enabledSources, Spotify lyrics are fetched first so that word-synced
 * results can be re-timed and recolored against them. Every built-in source except Spotify runs
 * inside invokeByHand, which sets LyricsApi.manualFetch for the duration of the call. A non-empty
 * result is cached in memory, stored in LyricsStore under the track's cache key, and passed to
 * applyRomanization before it is returned.
 */
package unnamed

import android.util.Log
import com.music.spotui.data.entity.Lyrics
import unnamed.LyricsTrack as Track
import java.net.URLEncoder
import java.util.concurrent.CancellationException

class LyricsFetcher3(
    private val track: Track,
    private val sourceId: String,
) {
    suspend fun fetch(): Lyrics? {
        val title = track.title.trim()
        val normalized = LyricsApi.normalizeTitle(track.title)
        val primaryArtist = track.artists.split(",").first().trim()
        val durationMs = track.durationMs
        // Integer division truncates, so 215900 ms gives 215 s; the lrclib and Netease search
        // calls take whole seconds.
        val durationSec = (durationMs / 1000L).toInt()
        // Grab Spotify's synced lyrics so other sources can borrow its timing.
        val spotifySynced = if (sourceId in LyricsApi.enabledSources) {
            // Any failure here becomes null, so a broken Spotify fetch only skips the re-timing
            // below and does not abort the chosen source.
            runCatching { LyricsApi.fetchSpotifyLyrics(track) }.getOrNull()
        } else null

        var result: Lyrics? = try {
            when {
                sourceId == "spotify" -> LyricsApi.fetchSpotifyLyrics(track)
                sourceId.startsWith("ext:") -> {
                    // Lyrics from an extension provider.
                    AppState.fetchExtension(
                        sourceId.removePrefix("ext:"), track.id, track.title, track.artists, track.album, durationMs, track.extra,
                    )
                }
                sourceId == "amll" -> invokeByHand { LyricsApi.fetchAmll(track.id, "spotify-lyrics") }
                sourceId == "betterlyrics" -> invokeByHand { LyricsApi.fetchBetterLyrics(title, durationMs, primaryArtist) }
                sourceId == "lyricsplus" -> invokeByHand { LyricsApi.fetchLyricsPlus(title, normalized, primaryArtist, durationMs) }
                sourceId == "lrcred" -> invokeByHand { LyricsApi.fetchLrcRed(title, normalized, primaryArtist, durationMs) }
                sourceId == "kugou" -> invokeByHand { LyricsApi.fetchKugou(normalized, durationMs, primaryArtist) }
                // The exact lrclib lookup comes first, then a search by title and primary artist,
                // then a title-only search. Each fallback runs only when the previous one returned
                // null.
                sourceId == "lrclib" -> invokeByHand { LyricsApi.fetchLrclibGet(sDur = durationSec, sName = normalized, primArt = primaryArtist, albe = track.album)
                        ?: LyricsApi.fetchLrclibSearch(sDur = durationSec, url = "https://lrclib.net/api/search?track_name=${URLEncoder.encode(normalized, "UTF-8")}&artist_name=${URLEncoder.encode(primaryArtist, "UTF-8")}", sName = normalized, primArt = primaryArtist)
                        ?: LyricsApi.fetchLrclibSearch(sDur = durationSec, url = "https://lrclib.net/api/search?track_name=${URLEncoder.encode(normalized, "UTF-8")}", sName = normalized, primArt = primaryArtist) }
                sourceId == "netease" -> invokeByHand { LyricsApi.fetchNetease(normalized, durationMs, primaryArtist) ?: LyricsApi.fetchNeteaseSearch(durationSec, normalized, primaryArtist) }
                sourceId == "genius" -> invokeByHand { LyricsApi.fetchGenius(normalized, primaryArtist) }
                else -> null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops. Any other exception
            // is logged and turned into null.
            throw e
        } catch (e: Exception) {
            Log.d("LyricsApi", "$sourceId by hand: ${e.javaClass.simpleName}")
            null
        }

        // The Elvis return exits with null when no source produced lyrics; from here on, result is
        // smart-cast to non-null.
        result = result ?: return null
        if (result.isEmpty()) return null
        // Re-timing needs both word-synced lyrics and a Spotify copy. If alignTiming returns null
        // the unaligned result is kept, but the colors are copied either way.
        if (result.wordSynced && spotifySynced != null) {
            result = LyricsApi.alignTiming(result, spotifySynced) ?: result
            // Take the colors from the Spotify lyrics.
            result = result.copy(colors = spotifySynced.colors)
        }
        // The result is cached and persisted before romanization is applied.
        LyricsApi.cache[track.cacheKey()] = result
        LyricsStore.store(track.cacheKey(), result)
        Log.d("LyricsApi", "${track.title}: ${result.lines.size} lines from ${result.provider} (chosen: $sourceId)")
        LyricsApi.applyRomanization(track, result)
        return result
    }

    // Marks fetches on this thread as made by hand while the block runs.
    private fun <T> invokeByHand(block: () -> T): T {
        LyricsApi.manualFetch.set(true)
        try {
            return block()
        } finally {
            // Clearing in finally resets the flag even when the block throws, so later fetches are
            // not marked as made by hand.
            LyricsApi.manualFetch.remove()
        }
    }
}
