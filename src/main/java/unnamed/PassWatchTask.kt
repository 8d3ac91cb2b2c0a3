package unnamed

import android.content.Context

/** Opens the watch Wi-Fi link (14) for a watch that was paired before. */
class PassWatchTask(private val context: Context, private val kind: Byte) : Runnable {
    override fun run() {
        WatchLink.startWatchLink(context)
    }
}
