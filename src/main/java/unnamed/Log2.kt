package unnamed

import android.content.Context
import android.media.MediaDrm
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's diagnostic log: each line goes to logcat and into [entries], the recent lines that the
 * diagnostic export writes to a file and the login-error report copies.
 */
object Log2 {
    private const val TAG = "Galnezo"
    private const val MAX_ENTRIES = 2000

    /** The recent lines, oldest first; readers synchronize on the list. */
    @JvmField
    val entries: ArrayList<String> = ArrayList()

    private val lastThrottled = HashMap<String, Long>()

    private fun add(priority: Int, message: String) {
        Log.println(priority, TAG, message)
        val line = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(Date()) + " " + message
        synchronized(entries) {
            entries.add(line)
            if (entries.size > MAX_ENTRIES) entries.subList(0, entries.size - MAX_ENTRIES).clear()
        }
    }

    @JvmStatic
    fun log(message: String) = add(Log.INFO, message)

    /** A name/value pair, as "name: value". */
    @JvmStatic
    fun log(name: String, value: String) = add(Log.INFO, "$name: $value")

    @JvmStatic
    fun info(message: String) = add(Log.INFO, message)

    @JvmStatic
    fun write(message: String) = add(Log.INFO, message)

    @JvmStatic
    fun e(message: String) {
        add(Log.WARN, message)
        errorReporter?.invoke(message, null)
    }

    /** Hears the warnings worth keeping for the diagnostic export (set at start). */
    @JvmStatic
    var errorReporter: ((String, Throwable?) -> Unit)? = null

    /** A line under a topic, as "topic: message". */
    @JvmStatic
    fun report(topic: String, message: String) = add(Log.INFO, "$topic: $message")

    /** Logs [message] at most once per [intervalMs] for the same [key]. */
    @JvmStatic
    fun logThrottled(key: String, intervalMs: Long, message: String) {
        val now = System.currentTimeMillis()
        synchronized(lastThrottled) {
            val last = lastThrottled[key]
            if (last != null && now - last < intervalMs) return
            lastThrottled[key] = now
        }
        add(Log.INFO, message)
    }

    /** Drops the query and fragment of a URL so tokens in them stay out of the log. */
    @JvmStatic
    fun sanitize(url: String): String = url.substringBefore('#').substringBefore('?')

    /** A MediaDrm string property, or "?" when the device does not give it. */
    @JvmStatic
    fun getProperty(drm: MediaDrm, name: String): String =
        runCatching { drm.getPropertyString(name) }.getOrNull() ?: "?"

    /** Writes the recent lines to cache/diagnostics/galnezo-log.txt and returns that file. */
    @JvmStatic
    fun exportToFile(context: Context): File {
        val dir = File(context.cacheDir, "diagnostics")
        dir.mkdirs()
        val file = File(dir, "galnezo-log.txt")
        val text = synchronized(entries) { entries.joinToString("\n") }
        file.writeText(text + "\n")
        return file
    }
}
