/*
 * Delegates a single call to the owner's retry whenever run is invoked.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RetryCoroutine(
    private val owner: RetryController
) {
    suspend fun run(scope: CoroutineScope) {
        owner.retry()
    }
}
