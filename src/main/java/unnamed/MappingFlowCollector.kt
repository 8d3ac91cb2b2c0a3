/*
 * Flow of CustomEditor that collects the upstream wrapper, passing each emission through a
 * NonBlankFlowCollector wrapped around the given collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
    private val upstream: FlowWrapper2
) : Flow<CustomEditor> {
    override suspend fun collect(collector: FlowCollector<CustomEditor>) {
        upstream.collect(NonBlankFlowCollector(collector))
    }
}
