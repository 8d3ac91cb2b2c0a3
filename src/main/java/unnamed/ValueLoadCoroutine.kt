/*
 * Loads a value on the IO dispatcher, then assigns it to target back on the caller's context.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadValue(target: ValueProducerScope) {
    val value = withContext(Dispatchers.IO) { ValueLoader.load() }
    target.value = value
}
