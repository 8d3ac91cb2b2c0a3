package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Waits for PlayerConfigCache's current value (the signed-in user's id). */
class AwaitConfigLambda(continuation: Continuation<*>?) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = PlayerConfigCache.currentValue.filterNotNull().first()
}
