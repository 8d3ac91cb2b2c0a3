/*
 * Passes the core events object and ACTION_11 to d88.l, then calls Unreachable.fail before the
 * null return.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.idleWait(): Any? {
    val delayBox = ApiProvider.services().core.events
    d88.l(delayBox, ActionDispatcher4.ACTION_11)
    Unreachable.fail()
    return null
}
