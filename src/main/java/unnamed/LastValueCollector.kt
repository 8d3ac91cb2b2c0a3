/*
 * Collects the loaded flow, storing each emission so the holder keeps the latest value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

suspend fun collectLast(load: suspend () -> Flow<Travel?>, last: ValueHolder2<Travel?>) {
    load().collect { it1 -> last.value = it1 }
}
