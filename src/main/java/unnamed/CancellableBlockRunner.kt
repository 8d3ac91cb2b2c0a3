/*
 * Builds a pointer-input loop that reruns a gesture block for as long as the given coroutine
 * context stays active, waiting for all pointers to lift between runs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import androidx.compose.foundation.gestures.awaitAllPointersUp
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

class CancellableBlockRunner(
    private val currentContext: CoroutineContext,
    private val block: suspend AwaitPointerEventScope.() -> Unit
) {
    /**
     * Every run, whether finished or cancelled, ends by waiting for all pointers up, so a finger
     * still held down cannot start the next run partway through its gesture.
     */
    val loop: suspend AwaitPointerEventScope.() -> Unit = {
        while (currentContext.isActive) {
            try {
                block()
                awaitAllPointersUp(PointerEventPass.Final)
            } catch (e: CancellationException) {
                // Only a cancelled gesture is swallowed; outer cancellation propagates
                if (!currentContext.isActive) {
                    throw e
                }
                awaitAllPointersUp(PointerEventPass.Final)
            }
        }
    }
}
