package unnamed

import app.galnezo.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * MainActivity's collectors. Kind 0 takes the bus events (a made session ends the sign-in);
 * kind 1 follows SessionManager.accountRemovedMirror: another kept account takes over (switch, or
 * the active one removed), so the activity shows it loading until onSessionEstablished restarts it.
 */
class ActivityEventCollector(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val kind: Int = 0,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if (value === AppServices.SessionEstablished) activity.onSessionEstablished()
            else -> if (value == true && !activity.isFinishing) activity.loading = true
        }
    }
}
