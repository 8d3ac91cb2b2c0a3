/*
 * Loads lyrics for one track by starting a base fetch and six provider lookups at once in a single
 * coroutine scope, then choosing one result. The base result is cached in fetchJobs and published
 * on lyricsFlow as soon as it arrives. If it is word-synced and uncapped, two lookups are
 * cancelled and the rest go to tryProvidersInOrder. Otherwise the first word-synced provider
 * result in a fixed priority is aligned against the base lyrics and given its colors. Every lookup
 * object follows one pattern: skip while the track is cooling down for that provider, fetch, and
 * start a cooldown only on a null result that left the shared attempt counter unchanged.
 */
package unnamed

import com.music.spotui.data.entity.Lyrics
import unnamed.LyricsTrack as TrackInfo2
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object TrackLyricsLoader {
    /**
     * Because of coroutineScope, no return path completes until every child async has finished or
     * been cancelled, including lookups that are never awaited; an exception in any child fails
     * the whole load.
     */
    suspend fun load(track: TrackInfo2): Lyrics? = coroutineScope {
        val cleanTitle = track.title.trim()
        // The normalized title goes to LyricsPlus, LrcRed, Kugou and Netease, while the trimmed
        // title goes to BetterLyrics and is passed to LyricsPlus and LrcRed as the original title.
        val fetchTitle = LyricsFetcher2.normalizeTitle(track.title)
        // Keeps only the first artist: "A, B" becomes "A"; without a comma the whole trimmed
        // string is kept.
        val cleanArtist = track.artists.substringBefore(",").trim()
        val durationMs = track.durationMs

        // Unlike the six provider lookups, the base fetch is not wrapped in fetchWithTimeout.
        val spotifyDeferred = async {
            LyricsFetcher2.fetchBaseLyrics(track)
        }
        val betterLyricsDeferred = async {
            LyricsFetcher2.fetchWithTimeout { 
                BetterLyricsLookup.fetch(track, cleanTitle, cleanArtist, durationMs)
            }
        }
        val lyricsPlusDeferred = async {
            LyricsFetcher2.fetchWithTimeout { 
                LyricsPlusLookup.fetch(track, cleanTitle, fetchTitle, cleanArtist, durationMs)
            }
        }
        val lrcRedDeferred = async {
            LyricsFetcher2.fetchWithTimeout { 
                LrcRedLyricsLookup.fetch(track, cleanTitle, fetchTitle, cleanArtist, durationMs)
            }
        }
        val kugouDeferred = async {
            LyricsFetcher2.fetchWithTimeout { 
                KugouLyricsLookup.fetch(track, fetchTitle, cleanArtist, durationMs)
            }
        }
        val amllDeferred = async {
            LyricsFetcher2.fetchWithTimeout { 
                AmllLyricsLookup.fetch(track)
            }
        }
        val neteaseDeferred = async {
            LyricsFetcher2.fetchWithTimeout { 
                NeteaseLyricsLookup.fetch(track, fetchTitle, cleanArtist, durationMs)
            }
        }
        val spotifyResult = spotifyDeferred.await()
        // Cache and publish the base lyrics as soon as they arrive
        if (spotifyResult != null) {
            LyricsFetcher2.fetchJobs[track.cacheKey()] = spotifyResult
            LyricsFetcher2.lyricsFlow.value = Pair2(track.cacheKey(), spotifyResult)
        }

        // Fast path: base lyrics that are already word-synced and uncapped skip the priority
        // search and timing alignment.
        if (spotifyResult != null && spotifyResult.wordSynced && spotifyResult.uncapped) {
            // These two are cancelled because they are not handed to tryProvidersInOrder; left
            // running, the scope would still wait for them before returning.
            kugouDeferred.cancel()
            neteaseDeferred.cancel()
            return@coroutineScope LyricsFetcher2.tryProvidersInOrder(spotifyResult, amllDeferred, betterLyricsDeferred, lyricsPlusDeferred, lrcRedDeferred)
        }

        // Providers in priority order; the first word-synced result wins
        val bestWordSynced = amllDeferred.await()?.takeIf { it.wordSynced }
            ?: betterLyricsDeferred.await()?.takeIf { it.wordSynced }
            ?: lyricsPlusDeferred.await()?.takeIf { it.wordSynced }
            ?: lrcRedDeferred.await()?.takeIf { it.wordSynced }
            ?: neteaseDeferred.await()?.takeIf { it.wordSynced }
            ?: kugouDeferred.await()?.takeIf { it.wordSynced }

        // The awaits run in order, so a slow high-priority provider delays the choice even if a
        // lower one has already finished.
        if (bestWordSynced != null) {
            val timingReference = spotifyResult
            // If alignment returns null, the word-synced result is dropped and the base result,
            // possibly null, is returned.
            val aligned = LyricsFetcher2.alignTiming(bestWordSynced, timingReference)
            if (aligned != null) {
                // Colors always come from the base result, so they are null when there is no base
                // result.
                val finalized = aligned.copy(colors = spotifyResult?.colors)
                return@coroutineScope LyricsFetcher2.tryProvidersInOrder(finalized, amllDeferred, betterLyricsDeferred, lyricsPlusDeferred, lrcRedDeferred)
                    ?: spotifyResult
            }
            return@coroutineScope spotifyResult
        }

        // Reached only when no provider gave word-synced lyrics; the fallback lookup runs only if
        // the base fetch also returned null.
        spotifyResult ?: coroutineScope { FallbackLyricsLookup.fetch(track) }
    }

    private object BetterLyricsLookup {
        fun fetch(track: TrackInfo2, title: String, artist: String, durationMs: Long): Lyrics? {
            val cooldown = LyricsFetcher2.cooldown
            if (cooldown.isCoolingDown(track.cacheKey(), "betterlyrics")) return null
            val fetchAttemptsBefore = cooldown.fetchAttempts.get()
            val result = LyricsFetcher2.fetchBetterLyrics(title, durationMs, artist)
            // The counter is shared by all concurrent lookups, so a change made by this fetch or
            // by any other lookup meanwhile suppresses the cooldown even when the result is null.
            if (result == null && cooldown.fetchAttempts.get() == fetchAttemptsBefore) {
                cooldown.startCooldown(track.cacheKey(), "betterlyrics")
            }
            return result
        }
    }

    private object LyricsPlusLookup {
        fun fetch(track: TrackInfo2, originalTitle: String, fetchTitle: String, artist: String, durationMs: Long): Lyrics? {
            val cooldown = LyricsFetcher2.cooldown
            if (cooldown.isCoolingDown(track.cacheKey(), "lyricsplus")) return null
            val fetchAttemptsBefore = cooldown.fetchAttempts.get()
            // Gets both the trimmed original title and the normalized one, unlike BetterLyrics,
            // which only gets the trimmed title.
            val result = LyricsFetcher2.fetchLyricsPlus(originalTitle, fetchTitle, artist, durationMs)
            if (result == null && cooldown.fetchAttempts.get() == fetchAttemptsBefore) {
                cooldown.startCooldown(track.cacheKey(), "lyricsplus")
            }
            return result
        }
    }

    private object LrcRedLyricsLookup {
        fun fetch(track: TrackInfo2, originalTitle: String, fetchTitle: String, artist: String, durationMs: Long): Lyrics? {
            val cooldown = LyricsFetcher2.cooldown
            if (cooldown.isCoolingDown(track.cacheKey(), "lrcred")) return null
            val fetchAttemptsBefore = cooldown.fetchAttempts.get()
            val result = LyricsFetcher2.fetchLrcRed(originalTitle, fetchTitle, artist, durationMs)
            if (result == null && cooldown.fetchAttempts.get() == fetchAttemptsBefore) {
                cooldown.startCooldown(track.cacheKey(), "lrcred")
            }
            return result
        }
    }

    private object KugouLyricsLookup {
        fun fetch(track: TrackInfo2, title: String, artist: String, durationMs: Long): Lyrics? {
            val cooldown = LyricsFetcher2.cooldown
            if (cooldown.isCoolingDown(track.cacheKey(), "kugou")) return null
            val fetchAttemptsBefore = cooldown.fetchAttempts.get()
            // Takes the normalized title, and its argument order puts duration before artist.
            val result = LyricsFetcher2.fetchKugou(title, durationMs, artist)
            if (result == null && cooldown.fetchAttempts.get() == fetchAttemptsBefore) {
                cooldown.startCooldown(track.cacheKey(), "kugou")
            }
            return result
        }
    }

    private object NeteaseLyricsLookup {
        fun fetch(track: TrackInfo2, title: String, artist: String, durationMs: Long): Lyrics? {
            val cooldown = LyricsFetcher2.cooldown
            if (cooldown.isCoolingDown(track.cacheKey(), "netease")) return null
            val fetchAttemptsBefore = cooldown.fetchAttempts.get()
            // Same argument order as Kugou: normalized title, duration, then artist.
            val result = LyricsFetcher2.fetchNetease(title, durationMs, artist)
            if (result == null && cooldown.fetchAttempts.get() == fetchAttemptsBefore) {
                cooldown.startCooldown(track.cacheKey(), "netease")
            }
            return result
        }
    }

    private object AmllLyricsLookup {
        fun fetch(track: TrackInfo2): Lyrics? {
            val cooldown = LyricsFetcher2.cooldown
            if (cooldown.isCoolingDown(track.cacheKey(), "amll")) return null
            val fetchAttemptsBefore = cooldown.fetchAttempts.get()
            // Looks up by track id with a fixed source string instead of by title and artist, so
            // the title and artist cleanup above does not affect this provider.
            val result = LyricsFetcher2.fetchAmll(track.trackId, "spotify-lyrics")
            if (result == null && cooldown.fetchAttempts.get() == fetchAttemptsBefore) {
                cooldown.startCooldown(track.cacheKey(), "amll")
            }
            return result
        }
    }
}
