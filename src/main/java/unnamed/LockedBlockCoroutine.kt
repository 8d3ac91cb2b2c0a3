/*
 * Runs block in a new coroutineScope, so this returns only after the block's children finish.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun LockedBlockCoroutine(
    block: suspend CoroutineScope.() -> Unit
) {
    coroutineScope(block)
}
