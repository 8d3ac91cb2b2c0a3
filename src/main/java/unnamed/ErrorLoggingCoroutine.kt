/*
 * Runs PlaybackSync.run and hands any Throwable it throws to CrashReporter.report instead of
 * letting it propagate.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ErrorLoggingCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            PlaybackSync.run()
        } catch (t: Throwable) {
            CrashReporter.report(t)
        }
    }
}
