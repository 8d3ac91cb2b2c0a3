/*
 * Keeps the host's override target, or its default target when none is set, refreshed with no exit
 * condition.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope

// Refreshes on every frame for 3 s, then every 200 ms until the fast-refresh deadline and every second afterwards.
internal suspend fun CoroutineScope.refreshLoop(owner: RefreshHost) {
    val initialBurstEnd = SystemClock.uptimeMillis() + 3000
    while (SystemClock.uptimeMillis() < initialBurstEnd) {
        bi4.I(coroutineContext).f { }
        // The target is read again on every pass, so a newly set override is picked up at once.
        var target = owner.overrideTarget
        if (target == null) target = owner.defaultTarget
        target.refresh()
    }
    // The wait is checked again on every pass: 10 s after the burst it is 200 ms, and 20 s after
    // it is 1000 ms.
    owner.fastRefreshUntil = SystemClock.uptimeMillis() + 15000
    while (true) {
        var delayMs = 1000L
        if (SystemClock.uptimeMillis() < owner.fastRefreshUntil) {
            delayMs = 200L
        }
        je0.b0(delayMs)
        bi4.I(coroutineContext).f { }
        var target = owner.overrideTarget
        if (target == null) target = owner.defaultTarget
        target.refresh()
    }
}
