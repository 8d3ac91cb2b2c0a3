/*
 * Re-emits the upstream flow, passing each value to a Preferences wrapper around the downstream
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlowCollector(
    val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(Preferences(collector))
    }
}
