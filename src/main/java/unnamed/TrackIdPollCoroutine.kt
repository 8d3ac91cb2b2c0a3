/*
 * Polls every 250 ms for a canvas for the displayed track id. It stops as soon as one is found, or
 * at once if canvases are not allowed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TrackIdPollCoroutine(
    private val canvasAllowed: Boolean,
    private val displayedTrackId: String
) {
    suspend fun run(scope: CoroutineScope) {
        // The loop has no limit of its own, so callers must bound it, as CanvasCheckCoroutine does
        // with a timeout.
        while (true) {
            if (!canvasAllowed) break
            val canvas = ServiceLocator.instance().findCanvas(displayedTrackId)
            if (canvas != null) break
            delay(250)
        }
    }
}
