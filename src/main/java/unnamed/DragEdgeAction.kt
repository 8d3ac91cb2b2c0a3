package unnamed

import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * While a row of a LyricsState is dragged (NowPlayingUtils.rememberTitleState), scrolls the list when
 * the dragged row comes within threshold pixels of its top or bottom edge.
 */
class DragEdgeAction(private val state: LyricsState, private val threshold: Float, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val uid = state.draggedRowUid ?: return
            val info = state.listState.layoutInfo
            val row = info.visibleItemsInfo.firstOrNull { it.key == uid }
            if (row != null) {
                val top = row.offset + state.dragOffset
                val bottom = top + row.size
                val step = when {
                    top < info.viewportStartOffset + threshold -> -threshold / 8
                    bottom > info.viewportEndOffset - threshold -> threshold / 8
                    else -> 0f
                }
                if (step != 0f) state.dragBy(state.listState.scrollBy(step))
            }
            delay(16)
        }
    }
}
