/*
 * Runs drag gesture detection for one row, with separate down, move and cancel callbacks sharing
 * the drag state held in MutableStates. When detection ends, that shared state is cleared only if
 * it still belongs to this row.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DragGestureHandler(val row: String, val haptics: ScreenOwner, val dragRow: MutableState<String?>, val dragId: MutableState<Any?>, val dragOffsetY: MutableState<Any?>, val rowHeight: MutableState<Any?>, val touched: MutableState<Any?>, val moved: ScopeOwner) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The finally block also runs on exceptions and coroutine cancellation, so the drag state
        // cannot be left set for this row once the pointer input coroutine stops.
        try {
            awaitDragGesture(
                this,
                DragDown(haptics, row, dragRow, dragId, 0),
                DragMove(dragOffsetY, dragRow, rowHeight, touched, dragId, 0),
                DragMove(dragOffsetY, dragRow, rowHeight, touched, dragId, 1),
                DragCancel(dragId, moved, dragRow, rowHeight, touched, 0)
            )
        } finally {
            // Clear the drag state if this row is still the one being dragged
            if (dragRow.value == row) DragStateUtils.reset(dragOffsetY, dragRow, rowHeight, touched, dragId)
        }
    }
}
