/*
 * Emits the transform of the first two values, so values needs at least two entries; any extras
 * are ignored.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class ZipTransformCollector(
    private val transform: suspend (Any?, Any?) -> Any?,
) {
    suspend fun collect(collector: FlowCollector2<Any?>, values: Array<Any?>) {
        collector.emit(transform.invoke(values[0], values[1]))
    }
}
