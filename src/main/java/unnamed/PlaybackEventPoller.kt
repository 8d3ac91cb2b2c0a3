/*
 * Loops forever, draining queued events into the sink while any runtime listens for playback, and
 * flushing the queue once, unwritten, after listening stops.
 */
package unnamed

import kotlinx.coroutines.delay

private suspend fun pollPlaybackEvents() {
    var emptyReads = 0
    var hasBuffered = false
    while (true) {
        // After three failed snapshot reads in a row, polling slows from one to three seconds.
        delay(if (emptyReads >= 3) 3000 else 1000)
        if (AppState.runtimes.values.any { it.listens("playback") }) {
            hasBuffered = true
            val snapshot = runCatching { AppState.readSnapshot() }.getOrNull()
            emptyReads = if (snapshot == null) emptyReads + 1 else 0
            // A null track is passed only once three reads in a row have failed.
            if (snapshot != null || emptyReads >= 3) {
                AppState.eventQueue.takeEvents(
                    track = snapshot,
                    nowMs = System.currentTimeMillis(),
                ).forEach { event -> AppState.eventSink.write(event.toJson()) }
            }
        } else {
            if (hasBuffered) {
                AppState.eventQueue.takeEvents(null, System.currentTimeMillis())
                hasBuffered = false
            }
            delay(AppState.flushIntervalMs)
        }
    }
}
