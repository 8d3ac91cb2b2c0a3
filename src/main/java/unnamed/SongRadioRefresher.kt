/*
 * Extends local playback with song-radio tracks for a seed track ID. Tracks are fetched off the
 * main thread, then on the main thread the code checks that the same player is still playing that
 * seed and drops tracks that are blank, unplayable, already queued or duplicated. Remaining tracks
 * are appended to both the radio queue and the player; an empty result marks the radio as ended.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import app.revera.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class SongRadioRefresher(
    private val id: String,
    private val player: ExoPlayer,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A fetch slower than 10 seconds yields null and a failed one yields an empty list, so
        // both end up as no songs.
        val songs = withTimeoutOrNull(10_000) {
            runCatching { ServiceLocator.accountRepository().getTracks(listOf(id)) }.getOrDefault(emptyList())
        }.orEmpty()
        withContext(Dispatchers.Main) {
            // The fetch can take seconds, so playback state is checked again here; if the player
            // or current item no longer matches the seed, playback stops.
            if (!LocalPlayback.enabled.value || LocalPlayback.seedId != id) return@withContext
            if (player !== LocalPlayback.player || !LocalPlayback.isSeedPlaying(id) ||
                LocalPlayback.trackIdOf(LocalPlayback.currentItem()) != id
            ) {
                LocalPlayback.stop()
                return@withContext
            }
            val exoPlayer = player as xb2
            if (exoPlayer.F()) {
                LocalPlayback.stop()
                return@withContext
            }
            val queued = LocalPlayback.queue.map { LocalPlayback.trackIdOf(it) }
            val fresh = songs
                .filter { !it.spotifyTrackId.isBlank() && it.playable && it.spotifyTrackId !in queued }
                .distinctBy { it.spotifyTrackId }
            if (fresh.isEmpty()) {
                LocalPlayback.radioEnded = true
                if (LocalPlayback.pendingEnd) LocalPlayback.endRadio()
                return@withContext
            }
            var streams = fresh.map { TrackCacheStore.streamFor(it) }
            if (LocalPlayback.seed != null) {
                val result = streams.toMutableList()
                result.shuffle()
                streams = result
            }
            // The queue size before appending is the index of the first new radio track, which is
            // passed to removeBefore when an end was pending.
            val start = LocalPlayback.queue.size
            val name = ServiceLocator.context().getString(
                R.string.song_radio_name,
                LocalPlayback.queue.lastOrNull { LocalPlayback.trackIdOf(it) == id }?.title
                    ?: LocalPlayback.currentItem()?.title.orEmpty(),
            )
            LocalPlayback.radioName = name
            LocalPlayback.radioQueue += streams
            LocalPlayback.queue += streams
            exoPlayer.a(Int.MAX_VALUE, streams.map { LocalPlayback.toMediaItem(it) })
            LocalPlayback.log("queue ended, continuing with ${streams.size} songs (song radio)")
            if (LocalPlayback.pendingEnd) {
                LocalPlayback.pendingEnd = false
                LocalPlayback.removeBefore(start)
            } else {
                LocalPlayback.onQueued(exoPlayer)
            }
            LocalPlayback.refresh()
        }
    }
}
