/*
 * Turns immersive mode off once it is on, no canvas URL is known and a track id is shown, after
 * polling up to eight seconds for that track's canvas.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class CanvasCheckCoroutine(
    private val canvasUrl: String?,
    private val displayedTrackId: String,
    private val immersiveDelegate: MutableState<Boolean>,
    private val canvasAllowed: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        if (!immersiveDelegate.value) return
        if (canvasUrl != null) return
        if (displayedTrackId.isBlank()) return
        withTimeoutOrNull(8000) {
            TrackIdPollCoroutine(canvasAllowed, displayedTrackId).run(this)
        }
        // Reached both when the poll finishes and when the timeout cuts it off, so immersive mode
        // ends either way.
        immersiveDelegate.value = false
    }
}
