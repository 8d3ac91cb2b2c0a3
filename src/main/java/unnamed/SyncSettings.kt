package unnamed

import android.os.SystemClock

/** The YouTube Music engine's clock: time since boot. */
object SyncSettings : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
