package unnamed

import android.util.Log

/** The app's log: logcat plus a reporter for errors (set at start). */
object AppLog {
    private const val TAG = "Galnezo"
    private val lastThrottled = HashMap<String, Long>()

    /** Receives errors worth keeping for the diagnostic export. */
    @JvmStatic
    var errorReporter: ((String, Throwable?) -> Unit)? = null

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
        errorReporter?.invoke(message, null)
    }

    /** Logs [message] at most once per [intervalMs] for the same [key]. */
    @JvmStatic
    fun logThrottled(key: String, intervalMs: Long, message: String) {
        val now = System.currentTimeMillis()
        synchronized(lastThrottled) {
            val last = lastThrottled[key]
            if (last != null && now - last < intervalMs) return
            lastThrottled[key] = now
        }
        log(message)
    }

    /** Drops the query and fragment of a URL so tokens in them stay out of the log. */
    @JvmStatic
    fun redact(url: String): String = url.substringBefore('#').substringBefore('?')
}
