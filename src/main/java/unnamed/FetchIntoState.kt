/*
 * Loads data from the located artist repository and publishes it as the produced state's value.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope

class FetchIntoState : suspend (ProduceStateScope<Any?>) -> Unit {

	override suspend fun invoke(scope: ProduceStateScope<Any?>) {
		val repository = ServiceLocator.artistRepository()
		scope.value = repository.load()
	}
}
