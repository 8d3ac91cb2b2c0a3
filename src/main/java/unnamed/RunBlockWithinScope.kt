/*
 * Delegates entirely to BlockHostLoops.runForever with host and block, ignoring the supplied
 * coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RunBlockWithinScope(
	val host: BlockHost,
	val block: Function2<Any?, Any?, Any?>,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		// never returns
		BlockHostLoops.runForever(host, block)
	}
}
