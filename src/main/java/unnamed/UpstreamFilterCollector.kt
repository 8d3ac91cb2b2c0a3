/*
 * Forwards only PageLoaded values to the wrapped collector and drops every other page state.
 */
package unnamed

private class UpstreamFilterCollector(val upstream: kotlinx.coroutines.flow.FlowCollector<PageState>) : kotlinx.coroutines.flow.FlowCollector<PageState> {

    override suspend fun emit(value: PageState) {
        if (value is PageLoaded) {
            upstream.emit(value)
        }
    }
}
