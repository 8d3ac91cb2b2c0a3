/*
 * Passes nd1.q the gap between calculatedOffset and state.a.h(), along with outer.c; for 120 and
 * 80 the gap is 40.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class OffsetScrollAction(
	val outer: bv7,
	val calculatedOffset: Int,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		val state = outer.a
		val delta = calculatedOffset - state.a.h()
		nd1.q(state, delta, outer.c)
	}
}
