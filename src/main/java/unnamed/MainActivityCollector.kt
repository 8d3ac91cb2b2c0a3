/*
 * Forwards every accountRemovedMirror emission to an ActivityEventCollector bound to the activity
 * and the calling coroutine scope.
 */
package unnamed

import app.galnezo.MainActivity
import kotlinx.coroutines.CoroutineScope

class MainActivityCollector(
    private val activity: MainActivity,
) {
    suspend operator fun CoroutineScope.invoke() {
        SessionManager.accountRemovedMirror.collect(
            ActivityEventCollector(activity, this@invoke, 1),
        )
    }
}
