/*
 * Holds a suspend block with its layout scope and optional completion context, and runs that block
 * inside a child coroutine scope while flagging that a run is in progress.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

abstract class ActionRunner2(
    val scope: LayoutContext,
    val block: suspend (Any?) -> Any?,
    var onComplete: CompletionContext?
) {
    var running = false
    val mutex = SessionListener2(0)

    companion object {
        @JvmStatic
        fun runCallbacks(events: EventBatch) {
            for (i in events.events.indices) {
                events.events[i].fire()
            }
        }
    }

    /**
     * running is cleared in finally, so it reads false again even when the block throws or is
     * cancelled.
     */
    suspend fun executeBlock(v: suspend (Any?) -> Any?) {
        running = true
        try {
            coroutineScope {
                block(v)
            }
        } finally {
            running = false
        }
    }
}
