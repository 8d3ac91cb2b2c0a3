package unnamed

import kotlinx.coroutines.delay

class DelayedFirstAction(private val first: ContextOptions) {
    suspend fun run() {
        // Waits 80 ms before activating; any failure, including cancellation, is reported, not
        // rethrown.
        runCatching {
            delay(80)
            ContextOptions.activate(first)
        }.onFailure { StringUtils2.report(it) }
    }
}
