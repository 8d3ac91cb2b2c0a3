/*
 * Waits for the first pointer down on the initial pass, then watches that pointer for up to 80 ms
 * and calls the current hint callback unless it moved beyond the touch slop. A nested tracker owns
 * the moved flag, which invoke reads only after the timeout or an early return.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

internal class LongPressDetector(private val currentOnHint: State<() -> Unit>) {

    private class MovementTracker(
        private val down: PointerInputChange,
        private val slop: Float,
    ) {
        var moved = false

        suspend fun AwaitPointerEventScope.track() {
            while (true) {
                val ev = awaitPointerEvent(PointerEventPass.Initial)
                // If the tracked pointer is missing from an event, tracking stops with moved still
                // false, so the hint fires.
                val c = ev.changes.firstOrNull { it.id == down.id } ?: return
                val dx = (c.position - down.position).getDistance()
                // Distance is measured from the down position, so small steps add up: with an 8 px
                // slop, points 5 px then 9 px away set moved on the second event.
                if (dx > slop) {
                    moved = true
                    return
                }
                if (!c.pressed) return // relâché avant l’échéance
            }
        }
    }

    suspend operator fun AwaitPointerEventScope.invoke() {
        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        val slop = viewConfiguration.touchSlop

        val tracker = MovementTracker(down, slop)

        // Pendant 80 ms, un déplacement au-delà du seuil annule l’indice.
        withTimeoutOrNull(80L) {
            with(tracker) { track() }
        }

        if (!tracker.moved) {
            // Reading value at call time runs the latest lambda held by the State.
            currentOnHint.value()
        }
    }
}
