package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [upstream] through a [TrueFilterCollector] wrapped around the downstream collector. */
class FlowCollectorWrapper(@JvmField val upstream: Flow<Any?>) : Flow<Any?> {
    /**
     * Each downstream collector gets its own wrapper and its own collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (upstream as Flow<Boolean>).collect(TrueFilterCollector(collector))
    }
}
