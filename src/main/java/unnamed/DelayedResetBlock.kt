/*
 * Waits delayMs, then clears owner.pendingJob before calling onReset, so the hook sees no pending
 * job.
 */
package unnamed

import kotlinx.coroutines.delay

internal class DelayedResetBlock(private val delayMs: Long, private val owner: ResetHolder) {
    suspend operator fun invoke() {
        delay(delayMs)
        owner.pendingJob = null
        owner.onReset()
    }
}
