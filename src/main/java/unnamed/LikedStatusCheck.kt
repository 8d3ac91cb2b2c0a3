package unnamed

import android.os.SystemClock
import kotlinx.coroutines.delay

// checks one song's liked status; after a failed answer it waits and asks once more
// if the song is still the current one
class LikedStatusCheck(private val uri: String) {
    suspend fun check() {
        try {
            var tg = PlaybackController.checkTracksPlayable(listOf(uri))
            if (tg.failed) {
                delay(2500)
                // The retry is skipped once another song is current, so tg stays failed.
                if (PlaybackController.currentTrackUri() == uri) {
                    tg = PlaybackController.checkTracksPlayable(listOf(uri))
                }
            }
            val result = when {
                tg.failed -> {
                    "failed, from Spotify, song " + uri + ", reason " +
                        if (PlaybackController.lastSongId.isBlank()) "no answer" else PlaybackController.lastSongId
                }

                uri in tg.savedIds -> {
                    (if (uri in tg.likedIds) "liked" else "not liked") + ", from Spotify, song " + uri
                }

                else -> (if (uri in tg.likedIds) "liked" else "not liked") + ", from memory, song " + uri
            }
            val msg = "liked check: answer $result"
            // Only a changed answer is logged; lastSourceUri holds the last logged message, so
            // repeats stay silent.
            if (msg != PlaybackController.lastSourceUri) {
                PlaybackController.lastSourceUri = msg
                Log2.e(msg)
            }
            when {
                // A failure records its time by elapsed realtime; any answer that is not failed
                // clears it.
                tg.failed -> PlaybackController.pendingStatusMap[uri] = SystemClock.elapsedRealtime()
                else -> {
                    PlaybackController.pendingStatusMap.remove(uri)
                    // the status is only stored when the answer covers this song
                    if (uri in tg.savedIds) PlaybackController.setTrackStatus(uri, uri in tg.likedIds)
                }
            }
        } finally {
            // Runs after success, failure or cancellation, so the uri never stays in activeTracks.
            PlaybackController.activeTracks.remove(uri)
        }
    }
}
