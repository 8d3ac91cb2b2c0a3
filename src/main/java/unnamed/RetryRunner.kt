/*
 * Runs an action and repeats it after each listed delay, only while it reports Unavailable.
 */
package unnamed

import kotlinx.coroutines.delay

object RetryRunner {

    /**
     * The default schedule allows up to three attempts, waiting 800 ms and then 2000 ms.
     */
    val RETRY_DELAYS_MS = longArrayOf(800, 2_000)

    suspend fun runWithDelays(
        delays: LongArray,
        attempt: RetryAction,
    ): Availability {
        var result = attempt()
        for (delayMs in delays) {
            if (result !is Unavailable) break
            delay(delayMs)
            result = attempt()
        }
        // Once the delays run out, the last result is returned even if it is still Unavailable.
        return result
    }
}
