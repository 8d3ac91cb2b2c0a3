package unnamed

import kotlinx.coroutines.delay

// retries starting the engine with the delays from RETRY_DELAYS_MS until it starts
// or is switched off.
class EngineRestartLoop(private val syncController: SyncController) {
    suspend fun run() {
        var backoff = 0
        while (true) {
            // The index stops at 3, so every wait from the fourth on repeats RETRY_DELAYS_MS[3].
            delay(SyncController.RETRY_DELAYS_MS[backoff.coerceAtMost(3)])
            backoff++
            if (!syncController.enabled) break
            val attempt = runCatching { syncController.prepareSession() }
            attempt.onFailure { error ->
                syncController.sourceRepository("engine not started again: ${error.message}")
            }
            if (attempt.isSuccess) break
        }
        // Set whether the engine started or the loop was switched off.
        syncController.availableState.value = true
    }
}
