package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class SkipNextCoroutine2(private val controller: PlaybackController) {
    // Advances to the next queue item; a failure is reported rather than thrown.
    suspend fun CoroutineScope.skipNext() {
        // runCatching also traps CancellationException, so a cancelled skip is rethrown, not
        // reported.
        runCatching { controller.dispatchWithDefaults("skip_next") }.onFailure { error ->
            if (error is CancellationException) throw error
            controller.report(AppException("duplicate advance skip failed: ${error.message}"))
        }
    }
}
