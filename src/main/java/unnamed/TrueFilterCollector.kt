package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Ne transmet à [upstream] que les valeurs « true ». */
internal class TrueFilterCollector(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    /**
     * False values are dropped, so upstream only ever receives true.
     */
    override suspend fun emit(value: Boolean) {
        if (value) upstream.emit(value)
    }
}
