/*
 * Passes every event from the app bus to an ActivityEventCollector bound to the activity and
 * scope, suspending while collecting.
 */
package unnamed

import app.galnezo.MainActivity
import kotlinx.coroutines.CoroutineScope

internal class MainActivityCollectCoroutine(
    private val activity: MainActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AppServices.bus().events.collect(ActivityEventCollector(activity, scope))
    }
}
