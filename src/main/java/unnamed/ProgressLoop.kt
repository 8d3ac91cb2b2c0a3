/*
 * Runs one session sync and wraps its outcome in a Result, so any Throwable, cancellation
 * included, becomes a failure instead of propagating.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ProgressLoop (private val controller: PlaybackController4) {
    suspend fun run(scope: CoroutineScope): Result<Unit> {
        return try {
            controller.session.sync()
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
