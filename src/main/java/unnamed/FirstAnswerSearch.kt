package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

// Asks all candidates concurrently; the first non-null answer in list order wins and the others are cancelled.
internal suspend fun CoroutineScope.firstAnswerSearch(
    candidates: List<Any?>,
    ask: suspend (Any?) -> Any?,
): Pair2? {
    val jobs = candidates.map { candidate ->
        Pair2(candidate, this.async { SuspendRunner.execute { ask(candidate) } })
    }

    // Awaits in list order, so a slow earlier candidate delays a later one that already answered.
    for (job in jobs) {
        val answer = (job.second as Deferred<*>).await()
        if (answer != null) {
            jobs.forEach { (_, deferredJob) -> (deferredJob as Job).cancel(null) }
            return Pair2(job.first, answer)
        }
    }
    // Reached when every candidate answers null or the list is empty.
    return null
}
