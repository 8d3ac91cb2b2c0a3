package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the text of each entry to the delegate collector.
internal class ticketFlow(
    private val delegate: FlowCollector<String>,
) : FlowCollector<TextEntry> {
    /**
     * Suspends until the delegate accepts the text, and delegate errors propagate.
     */
    override suspend fun emit(value: TextEntry) {
        delegate.emit(value.text)
    }
}
