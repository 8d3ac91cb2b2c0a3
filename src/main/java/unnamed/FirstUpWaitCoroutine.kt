package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.foundation.gestures.awaitFirstDown

internal class FirstUpWaitCoroutine(
    private val firstUp: PointerInputChange,
) {
    // Waits for the first event that comes at least 40 ms after firstUp
    suspend operator fun AwaitPointerEventScope.invoke(): PointerInputChange {
        val after = firstUp.uptimeMillis + 40L
        var e: PointerInputChange
        // Events before firstUp.b + 40 are skipped; with b=1000, the first event at 1040 or later
        // is returned.
        do e = awaitFirstDown()
        while (e.uptimeMillis < after)
        return e
    }
}
