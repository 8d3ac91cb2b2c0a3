/*
 * Stores in cutoff the epoch milliseconds the selected period reaches back to.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun collectPeriods(
    periods: List<Pair<Int, Long>>,
    period: MutableIntState,
    cutoff: MutableState<Long>) {
    cutoff.value = withContext(Dispatchers.IO) {
        // The pair's second value counts days, so 7 gives now minus 604,800,000 ms.
        System.currentTimeMillis() - periods[period.intValue].second * 86_400_000L
    }
}
