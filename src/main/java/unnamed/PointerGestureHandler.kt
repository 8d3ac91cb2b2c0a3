/*
 * Attaches drag detection whose callbacks forward to a dispatcher and PointerGestures helpers, all
 * sharing the passed state holders; keyState records which gesture key currently owns that shared
 * state, so several elements can use one set of holders.
 */
package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput

internal fun Modifier.handlePointerGesture(
    key: String,
    keyState: MutableState<String?>,
    startState: MutableState<Offset>,
    moveState: MutableState<Offset>,
    endState: MutableState<Offset>,
    scopeState: MutableState<Any?>,
    dispatcher: GestureDispatcher,
    dragTarget: DragTarget,
): Modifier =
    pointerInput(key) {
        // pointerInput(key) cancels and restarts this block when key changes or the node leaves
        // composition, so the finally also runs then, clearing drag state left mid-gesture.
        try {
            detectDragGestures(
                onDragStart = { offset ->
                    dispatcher.onDragStart(offset, key, keyState, scopeState)
                },
                onDragEnd = {
                    PointerGestures.finishGesture(startState, keyState, moveState, endState, scopeState)
                },
                onDragCancel = {
                    PointerGestures.cancelGesture(startState, keyState, moveState, endState, scopeState)
                },
                onDrag = { change, dragAmount ->
                    PointerGestures.dragGesture(scopeState, dragTarget, keyState, moveState, endState, change, dragAmount)
                },
            )
        } finally {
            // Only the gesture that still owns the active key clears the shared state.
            if (keyState.value == key) {
                PointerGestures.resetGesture(startState, keyState, moveState, endState, scopeState)
            }
        }
    }
