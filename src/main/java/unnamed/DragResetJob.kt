/*
 * Clears the stored drag state when no drag is currently active.
 */
package unnamed

class DragResetJob(private val drag: LyricsState) {
    suspend fun run() {
        if (drag.activeDrag() == null) drag.activeDragState.value = null
    }
}
