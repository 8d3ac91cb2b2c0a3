package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the session's fallback flag flow, or a single `false` when there is no session
 * or it has no such flow.
 */
private class FallbackFlagCoroutine:suspend FlowCollector<Boolean?>.(Any?)->Unit {
    override suspend fun invoke(p1: FlowCollector<Boolean?>, p2: Any?){
        // A non-null p2 that isn't a PlaybackSession throws; emitAll suspends until that flow
        // completes.
        p1.emitAll((p2 as PlaybackSession?)?.fallbackFlow ?: flowOf(false))
    }
}
