package unnamed

import kotlinx.coroutines.CoroutineScope

class SkipNextCoroutine2(private val controller: PlaybackController) {
    // Advances to the next queue item; a failure is reported rather than thrown.
    suspend fun CoroutineScope.skipNext() {
        // runCatching also traps CancellationException, so a cancelled skip is reported, not
        // rethrown.
        runCatching { controller.dispatchWithDefaults("skip_next") }.onFailure { error ->
            controller.report(AppException("duplicate advance skip failed: ${error.message}"))
        }
    }
}
