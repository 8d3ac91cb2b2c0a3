/*
 * Holds a press callback, its gesture scope and one pointer change; press() calls the callback in
 * that scope with the change's position.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class PressDelayCoroutine(
    private val onPress: suspend (PressGestureScope, Offset) -> Unit,
    private val pressScope: PressGestureScope,
    private val secondDown: PointerInputChange,
) {
    suspend fun press() {
        val position = secondDown.position
        onPress.invoke(pressScope, position)
    }
}
