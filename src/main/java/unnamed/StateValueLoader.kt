/*
 * Computes a value on the IO dispatcher and assigns it to a produceState scope, which updates the
 * produced state.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateValueLoader() {
    suspend fun load(scope: ProduceStateScope<Any?>) {
        val value = withContext(Dispatchers.IO) {
            produceState()
        }
        scope.value = value
    }
}
