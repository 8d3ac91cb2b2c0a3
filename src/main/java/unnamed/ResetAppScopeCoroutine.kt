package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** On sign-out, last: the API's HTTP client drops its open connections and cached answers of the old account. */
class ResetAppScopeCoroutine(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = ApiProvider.client ?: return
        client.connectionPool.evictAll()
        runCatching { client.cache?.evictAll() }
    }
}
