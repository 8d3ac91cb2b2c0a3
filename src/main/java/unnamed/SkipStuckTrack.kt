/*
 * Polls PlaybackController every 500 ms; watchedId ties this watcher to its armed track, and
 * failedInRow is a shared field, so consecutive skips across calls add up.
 */
package unnamed

import android.os.SystemClock
import android.widget.Toast
import app.revera.R
import kotlinx.coroutines.delay

/**
 * Waits for Spotify to play the armed track [id]. If it has not started within 10 s of [armedAt],
 * the next playable song of the armed queue is played instead; after three failures in a row, or
 * when no song is left, the queue stops.
 */
suspend fun skipStuckTrack(
    id: String,
    armedAt: Long,
    before: String,
    title: String,
) {
    // Gives playback half a second to start before the first check.
    delay(500)
    while (true) {
        // If another track is armed or the guard is disabled, the watch ends without action.
        if (PlaybackController.watchedId == id && !PlaybackGuard.disabled.value) {
            val playing = PlaybackController.trackIdOf(PlaybackController.playerState.value.trackUri)
            // Once the armed track plays, the failure run resets, so the next miss counts as the
            // first.
            if (PlaybackController.isPlaying && playing == id) {
                PlaybackController.failedInRow = 0
                return
            }
            // Acts only if nothing started after arming and Spotify shows no track, this one or
            // the previous one; any other track ends the watch.
            if (PlaybackController.playStartedAt <= armedAt &&
                (playing.isBlank() || playing == id || playing == before)
            ) {
                // Still within the 10 s window: check again shortly.
                if (SystemClock.elapsedRealtime() - armedAt < 10000L) {
                    delay(500)
                    continue
                }
                val queue = PlaybackController.watchedQueue?.takeIf { it.first == id }
                // Drops songs without a Spotify id and the stuck track itself; a queue armed for
                // another id counts as empty.
                val rest = queue?.second?.filter { !it.spotifyTrackId.isBlank() && it.spotifyTrackId != id }
                    ?: emptyList()
                val next = rest.firstOrNull()
                val failed = ++PlaybackController.failedInRow
                // Failures 1 to 3 with a song left move on; a fourth failure in a row stops the
                // queue.
                if (next != null && failed <= 3) {
                    Log2.log(
                        "local: Spotify did not play " + title + " within 10 s: the queue goes on with " +
                            next.title
                    )
                    Toast.makeText(
                        ServiceLocator.context(),
                        ServiceLocator.context().getString(R.string.song_unavailable_skipped, title),
                        Toast.LENGTH_SHORT,
                    ).show()
                    // next exists only when the queue matched, so queue is non-null here.
                    val context = queue!!.third
                    PlaybackController.playSpotifyTrack(
                        next.spotifyTrackId, next, context, QueueCallback(next, rest, context, 24), null,
                        null, false, QueueContinuation(rest, next, context, null), 176,
                    )
                    return
                }
                Log2.log(
                    "local: Spotify did not play " + title + " either, " +
                        (if (next == null) "no song after it"
                        else "${PlaybackController.failedInRow} songs failed in a row") + ": stopped"
                )
                // Clearing the watch makes any other watcher for this id end at its next check.
                PlaybackController.failedInRow = 0
                PlaybackController.watchedId = null
                PlaybackController.watchedQueue = null
                Toast.makeText(
                    ServiceLocator.context(),
                    ServiceLocator.context().getString(R.string.song_unavailable, title),
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
        return
    }
}
