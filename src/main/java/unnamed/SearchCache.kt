package unnamed

import kotlinx.coroutines.CompletableDeferred

/** CachedMusicSource's shared searches by "limit|query". */
class SearchCache : HashMap<String, CacheEntry>()

/** One search: when it started and its (coming) result. */
class CacheEntry(val timestamp: Long, val deferred: CompletableDeferred<ApiResult>)

/** The wall clock in milliseconds. */
object SystemClock2 : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
