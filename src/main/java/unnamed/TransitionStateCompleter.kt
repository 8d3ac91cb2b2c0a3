/*
 * Stores the state's current value, resumes and clears any waiting continuation, then calls
 * g(null) on k even if resuming throws.
 */
package unnamed

import kotlin.coroutines.resume

internal suspend fun complete(state: mo9) {
    val resolved = state as rx7
    resolved.h?.d(state, w43.p, state.g)
    state.k.e()
    try {
        resolved.d = state.b.value
        state.j?.resume(state.b.value)
        state.j = null
    } finally {
        state.k.g(null)
    }
}
