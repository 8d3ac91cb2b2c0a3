package unnamed

private class UpstreamFilterCollector(val upstream: kotlinx.coroutines.flow.FlowCollector<FeedState>) : kotlinx.coroutines.flow.FlowCollector<FeedState> {

    override suspend fun emit(value: FeedState) {
        // Every state other than PageLoaded is dropped, never forwarded upstream.
        if (value is PageLoaded) {
            upstream.emit(value)
        }
    }
}
