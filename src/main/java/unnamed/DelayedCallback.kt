/*
 * Waits the timeout from getDiffRange, then invokes the owner's callback if set.
 */
package unnamed

import kotlinx.coroutines.delay

private class DelayedCallback<Owner : DelayedOwner>(private val owner: Owner) {
    suspend fun run() {
        val timeout = getDiffRange(owner, i31.t).timeoutMillis
        delay(timeout)
        owner.callback?.invoke()
    }
}
