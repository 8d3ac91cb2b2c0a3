package unnamed

import app.galnezo.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * MainActivity's collectors. Kind 0 takes the bus events (a made session ends the sign-in);
 * kind 1 follows SessionManager.accountRemovedMirror: the active account was removed, so the
 * sign-in page shows for the next one.
 */
class ActivityEventCollector(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val kind: Int = 0,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if (value === AppServices.SessionEstablished) activity.onSessionEstablished()
            else -> if (value == true && !activity.isFinishing) activity.onSessionUpdated()
        }
    }
}
