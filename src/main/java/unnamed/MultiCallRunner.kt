/*
 * Runs the given call against every source from the client in parallel, each through
 * fetchWithBackoff and an 8 s timeout, and returns the non-null results. Timeouts and IOExceptions
 * are stored in lastFailures at the source's index, while NotFoundException gives null and records
 * nothing. In quick mode it awaits jobs in list order until one yields a result, then gives the
 * rest 300 ms. If no results arrive and every source recorded a failure, the first recorded
 * failure is thrown.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

class MultiCallRunner(
    private val client: BackoffSearchClient,
    private val quick: Boolean,
    private val call: suspend (MetadataSource) -> Any?,
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun run(scope: CoroutineScope): List<Any> {
        val providers = client.availableSources()
        val lastFailures = arrayOfNulls<Throwable>(providers.size)
        val jobs = providers.mapIndexed { index, provider ->
            scope.async {
                try {
                    // withTimeoutOrNull returns null both on timeout and when the backoff call
                    // itself yields null; either way the slot gets a CancellationError.
                    withTimeoutOrNull(8000L) {
                        client.fetchWithBackoff(provider) { call(provider) }
                    } ?: run {
                        lastFailures[index] = CancellationError(provider.id, "timed out")
                        null
                    }
                } catch (e: IOException) {
                    lastFailures[index] = e
                    null
                } catch (e: NotFoundException) {
                    // Not recorded as a failure.
                    null
                }
            }
        }

        if (!quick) {
            jobs.awaitAll()
        } else {
            // quick: only allow a short grace window for stragglers once any result is in.
            var index = 0
            while (index < jobs.size) {
                if (jobs[index].await() != null) break
                index++
            }
            if (index < jobs.size) {
                withTimeoutOrNull(300L) {
                    jobs.awaitAll()
                }
            }
        }

        // Collect completed results; cancel anything still pending (quick mode).
        val results = jobs.mapNotNull { job ->
            (if (job.isCompleted) job.getCompleted() else {
                // In quick mode, jobs still running after the grace window are cancelled here and
                // left out of the results.
                job.cancel()
                null
            })
        }
        if (results.isEmpty()) {
            lastFailures.firstOrNull { it != null }?.let {
                // Throws only when every source failed; for example, 3 sources with 2 failures and
                // 1 NotFound return an empty list instead.
                if (lastFailures.count { failure -> failure != null } == providers.size) throw it
            }
        }
        return results
    }
}
