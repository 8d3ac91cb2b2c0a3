/*
 * Writes the target to state.l and passes fh1.a0 a snapshot pair plus a callback into block. Then,
 * if state.a accepts the target, it applies the converted value to state.n, h and g.
 */
package unnamed

internal suspend fun animateToTargetCoroutine(
    state: cd,
    targetValue: Any?,
    block: suspend (bd, dw1, Any?) -> Unit,
) {
    state.l.setValue(targetValue)
    fh1.a0({ snapshotValues(state) }) { (dw, value) -> block(state.n, dw, value) }
    if (state.a.invoke(targetValue) as Boolean) {
        val dw = state.c()
        val newTypedValue = (dw as FloatConverter).f(targetValue)
        state.n.b(newTypedValue, state.k.h())
        state.h.setValue(targetValue)
        state.g.setValue(targetValue)
    }
}

private fun snapshotValues(state: cd): kotlin.Pair<dw1, Any?> =
    Pair(state.c(), state.i.value)
