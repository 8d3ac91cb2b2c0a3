package unnamed

import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

/** Collector that swallows the first emit and forwards the rest downstream. */
internal class SkipFirstCollector<T>(
    val count: IntRef,
    val downstream: FlowCollector2<T>,
) : FlowCollector2<T> {
    override suspend fun emit(value: T) {
        // The first emit only raises the shared count to 1; later emits pass through.
        if (count.element >= 1) downstream.emit(value) else count.element++
    }
}
