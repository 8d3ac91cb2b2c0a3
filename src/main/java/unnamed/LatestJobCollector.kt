/*
 * Keeps only the newest value in flight: each emission cancels the previous job, then runs prepare
 * on the new value and emits its result downstream.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class LatestJobCollector(
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val prepare: Prepare,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // join makes the cancelled job finish before the next one is launched.
        jobRef.element?.run { cancel(LatestCancellation()); join() }
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            downstream.emit(prepare(this, value))
        }
    }
}
