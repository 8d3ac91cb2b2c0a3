package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops values while [predicate] is true. The first value for which it is
 * false is forwarded, and from then on every value passes without consulting
 * the predicate again.
 */
class OnceFlagCollector<T>(
	@JvmField val seenFlag: Ref.BooleanRef,
	@JvmField val downstream: FlowCollector<T?>,
	@JvmField val predicate: suspend (T?) -> Boolean,
) : FlowCollector<T?> {
	override suspend fun emit(value: T?) {
		if (seenFlag.element) {
			downstream.emit(value)
			return
		}
		// The predicate is consulted only until one value passes.
		if (predicate(value)) return
		// The flag is a shared Ref, so setting it here affects every holder of the same Ref.
		seenFlag.element = true
		downstream.emit(value)
	}
}
