package unnamed

import kotlinx.coroutines.delay

/** Signals a retry after each of three increasing delays. */
class RetryDelays {
    suspend operator fun invoke() {
        // The three reports arrive 1.5s, 5s and 12s after the call starts.
        longArrayOf(1500L, 3500L, 7000L).forEach { delay ->
            delay(delay)
            RetryEvents.retries.report(Unit)
        }
    }
}
