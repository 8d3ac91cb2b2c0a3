package unnamed

import android.content.Context
import java.io.File

/**
 * Writes an uncaught exception to files/crash.log (kept for the diagnostic export), then hands it
 * to the handler that was the default before.
 */
class CrashHandler(
    private val previous: Thread.UncaughtExceptionHandler?,
    private val context: Context,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        runCatching {
            File(context.filesDir, "crash.log").writeText(
                "thread " + thread.name + " at " + System.currentTimeMillis() + "\n" +
                    throwable.stackTraceToString(),
            )
        }
        previous?.uncaughtException(thread, throwable)
    }
}
