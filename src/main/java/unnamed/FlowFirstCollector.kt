/*
 * Returns the flow's first emitted value, suspending until it arrives.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun collectFirst(flow: Flow<*>): Any? {
    return flow.first()
}
