/*
 * Loops forever in the initial pass, so secondary-button presses are consumed before child
 * handlers see them, then runs the callback held in the state.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isSecondaryPressed

/** Consumes secondary-button presses in the initial pass and runs the latest callback for each. */
internal suspend fun AwaitPointerEventScope.consumeSecondaryPresses(
    latest: State<() -> Unit>,
) {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        if (event.type == PointerEventType.Press && event.buttons.isSecondaryPressed) {
            for (change in event.changes) {
                change.consume()
            }
            // Reading the state per press runs the newest callback.
            latest.value()
        }
    }
}
