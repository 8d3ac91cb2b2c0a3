/*
 * Makes Spotify's playback queue match a local list of URIs. syncQueue reads Spotify's queue and
 * asks QueuePlanner for removals and insertions, given how many copies of each URI were inserted
 * earlier. It applies them and keeps trackCounts in step. Before applying, and before each
 * inserted chunk, it stops if uris no longer equals previousUris or if canSync fails.
 */
package unnamed

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class SpotifyQueueSync(
    val playback: PlaybackSession,
    val scope: CoroutineScope,
    val repository: OfflineCache,
    val enabledCheck: () -> Boolean,
    val syncSettings: AppServices,
) {
    val lock = LoggerHolder()
    val trackCounts = HashMap<String, Int>()

    @Volatile
    var previousUris: List<String> = emptyList()
    val throttler = Throttler(scope, ::syncQueue)

    fun logQueue(msg: String) {
        Log2.e("queue: $msg")
    }

    suspend fun syncQueue(currentUri: String, uris: List<String>) {
        // Uses the current queue if there is one; otherwise it waits up to 5 seconds for the first
        // non-null queue.
        val queue = playback.queueState().value
            ?: withTimeoutOrNull(5000L) { playback.queueState().filterNotNull().first() }
        if (queue == null) {
            logQueue("not synced: Spotify sent no queue")
            return
        }
        val tracks = queue.items().filter {
            it.type() == ItemType.TRACK && it.uri().startsWith("spotify:track:")
        }
        // Plans against a copy of the counts, so the planner works on a snapshot taken under the
        // lock.
        val plan = synchronized(trackCounts) {
            QueuePlanner.plan(uris, tracks.map { it.uri() }, HashMap(trackCounts), currentUri)
        }
        if (plan.isUnchanged()) return
        // A newer local queue or a lost connection makes this run obsolete.
        if (uris != previousUris || !canSync()) return

        if (plan.removals().isNotEmpty()) {
            val removed = plan.removals().map { tracks[it.toInt()] }
            playback.removeTracks(removed)
            synchronized(trackCounts) {
                for (track in removed) {
                    releaseTrack(track.uri())
                }
            }
        }

        for (insertion in plan.insertions()) {
            // With an anchor, the chunks are inserted in reverse order because each insertAfter
            // places its chunk right after the anchor. For example, 250 URIs split into chunks of
            // 100, 100 and 50 are inserted as the 50 first, then the second 100, then the first
            // 100, which leaves them in their original order.
            for (chunk in insertion.uris().chunked(100).let { if (insertion.anchorIndex() == null) it else it.asReversed() }) {
                if (uris != previousUris || !canSync()) return
                val anchor = insertion.anchorIndex()?.let { tracks[it.toInt()] }
                if (anchor == null) {
                    playback.addToQueue(chunk)
                } else {
                    playback.insertAfter(chunk, anchor)
                }
                synchronized(trackCounts) {
                    for (uri in chunk) {
                        trackCounts[uri] = (trackCounts[uri] ?: 0) + 1
                    }
                }
            }
        }

        val added = plan.insertions().sumOf { it.uris().size }
        logQueue("Spotify's queue follows the local one: $added added, ${plan.removals().size} removed")
        // Waits up to 2.5 seconds for Spotify to report a queue that differs from the one used for
        // planning.
        withTimeoutOrNull(2500L) { playback.queueState().first { it != queue } }
    }

    /**
     * Removes one inserted copy of uri: a count of 2 becomes 1, while a count of 1 or a missing
     * entry removes the key. Every caller shown here holds the trackCounts lock.
     */
    fun releaseTrack(uri: String) {
        val count = trackCounts[uri] ?: 0
        if (count - 1 > 0) {
            trackCounts[uri] = count - 1
        } else {
            trackCounts.remove(uri)
        }
    }

    fun canSync(): Boolean {
        if (!DeviceRef.isAuthorized()) {
            return false
        }
        if (!DeviceRef.isAvailable()) {
            return false
        }
        if (!enabledCheck()) {
            return false
        }
        if (!PlaybackController.isLoggedIn() ||
            !playback.isConnected() ||
            !playback.activeState().value ||
            playback.blockedState().value ||
            playback.busyState().value
        ) {
            return false
        }
        return true
    }
}
