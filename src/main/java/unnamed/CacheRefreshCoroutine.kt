/*
 * Runs an automix refresh off the main thread, then bumps a Compose counter to signal that it
 * finished.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheRefreshCoroutine(
    private val automix: ValueHolder3,
    private val cacheRefresh: MutableState<Int>,
) {
    suspend fun CoroutineScope.run() {
        withContext(Dispatchers.IO) {
            AutomixRunner(automix).run()
        }
        // Bumped only after withContext returns, so readers never see it before the refresh ends.
        ++cacheRefresh.value
    }

    class AutomixRunner(private val automix: ValueHolder3) {
        suspend fun run() {
            automix.refresh()
        }
    }
}
