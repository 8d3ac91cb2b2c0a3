/*
 * Forwards each emitted value to the target's job state, mapping null to NULL before awaiting it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class EmitCollector(
    private val target: Target,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (target as DefaultTarget).jobState.awaitValue(value ?: NULL)
    }
}
