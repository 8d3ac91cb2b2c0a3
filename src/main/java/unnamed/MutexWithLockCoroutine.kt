/*
 * Holds the mutex for the whole block, including its child coroutines. The finally releases it
 * even when the block throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

suspend fun MutexWithLockCoroutine(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) {
    mutex.lock(null)
    try {
        LockedBlockCoroutine(block = block)
    } finally {
        mutex.unlock(null)
    }
}
