/*
 * Runs the block of this flow, which must be a BlockFlow, with a collector wrapped in
 * GuardedCollector for the collecting context, and releases the wrapper in finally.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

abstract class CoroutineAdapter<T> : Flow<T> {

    final override suspend fun collect(collector: FlowCollector<T>) {
        val guardedCollector = GuardedCollector(collector, coroutineContext)
        try {
            (this as BlockFlow<T>).block.invoke(guardedCollector)
        } finally {
            guardedCollector.releaseIntercepted()
        }
    }
}
