/*
 * Polls every 100 ms until PlayerConfigCache.configFlow is non-null and returns it, with no
 * timeout.
 */
package unnamed

import kotlinx.coroutines.delay

internal class WaitForSessionReady {
    suspend fun run(): Any {
        while (true) {
            PlayerConfigCache.configFlow?.let { return it }
            delay(100)
        }
    }
}
