package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * A list whose rows can be dragged to a new place (NowPlayingUtils.rememberTitleState over a
 * LazyListState): the row being dragged (by its row uid) and how far it has moved.
 */
class LyricsState(val listState: LazyListState, private val haptics: HapticFeedback) {
    var draggedRowUid: String? by mutableStateOf(null)
        private set
    var dragOffset by mutableFloatStateOf(0f)
        private set

    fun startDrag(rowUid: String) {
        draggedRowUid = rowUid
        dragOffset = 0f
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    }

    fun dragBy(delta: Float) {
        dragOffset += delta
    }

    fun endDrag() {
        draggedRowUid = null
        dragOffset = 0f
    }
}
