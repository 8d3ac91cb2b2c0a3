package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** When the user last touched the app (SystemClock.uptimeMillis at the last ACTION_DOWN), 0 before any touch. */
object UserActivityTracker {
    @JvmField
    val a = MutableStateFlow(0L)
}
