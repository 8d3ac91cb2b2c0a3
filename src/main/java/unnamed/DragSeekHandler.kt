package unnamed

import androidx.compose.runtime.MutableState

/** End of a drag: clears the dragging flag and seeks to the dragged value. */
internal class DragSeekHandler(
    private val onSeek: (Float) -> Unit,
    private val dragging: MutableState<Boolean>,
    private val dragValue: MutableState<Float>,
) {

    suspend fun end() {
        // Cleared before onSeek runs, so the drag ends even if onSeek throws.
        dragging.value = false
        onSeek(dragValue.value)
    }
}
