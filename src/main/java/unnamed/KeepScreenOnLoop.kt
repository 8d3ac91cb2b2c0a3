/*
 * Keeps a view's screen-on flag set while the device charges or within ten minutes of the last
 * touch recorded by UserActivityTracker. Each pass recomputes the flag, then sleeps until either
 * the touch timestamp changes or a timeout ends. The flag is cleared on any exit, including
 * cancellation.
 */
package unnamed

import android.os.BatteryManager
import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

object KeepScreenOnLoop {

    private object TouchWatchLoop {
        private object TouchChangedCheck {
            fun check(value: Long, touchedAt: Long): Boolean = value != touchedAt
        }

        /**
         * Suspends until the tracker holds a timestamp different from the one the last pass used.
         */
        suspend fun run(touchedAt: Long): Long = UserActivityTracker.a.first { TouchChangedCheck.check(it, touchedAt) }
    }

    suspend fun run(
        on: Boolean,
        view: View,
    ) {
        // When off, the loop never starts and the flag is left as it is.
        if (!on) return

        val bm = view.context.getSystemService(BatteryManager::class.java)
        try {
            while (true) {
                val charging = runCatching { bm?.isCharging == true }.getOrDefault(false)
                val touched = UserActivityTracker.a.value.toLong()
                // The screen stays on while charging or for ten minutes after the last touch
                val remaining = 600_000L - (SystemClock.uptimeMillis() - touched)
                view.keepScreenOn = charging || remaining > 0
                // A touch 4 minutes ago leaves 360000 ms, so the next check comes when the ten
                // minutes run out. When charging or already expired, it rechecks every minute.
                val wait = if (charging || remaining <= 0) 60_000L else remaining
                withTimeoutOrNull(wait) {
                    TouchWatchLoop.run(touched)
                }
            }
        } finally {
            view.keepScreenOn = false
        }
    }
}
