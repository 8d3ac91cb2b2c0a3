/*
 * Passes 10000 to c.b each time this effect is invoked.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class InitialValueEffect(
	val c: rl0,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		c.b(10000)
	}
}
