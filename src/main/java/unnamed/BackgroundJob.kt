package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The background-work loop started at app start: the catalog scripts' update loop (refreshLoop, at most daily). */
class BackgroundJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("background work ready")
        refreshLoop()
    }
}
