/*
 * Runs a suspend block against the host's text-classifier session, creating and caching a new
 * session under the host's mutex when the cached one is missing or destroyed. Session creation is
 * bounded by a 300 ms timeout and the block by 200 ms; a timeout or missing session makes invoke
 * return null.
 */
package unnamed

import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeoutOrNull

internal class TextClassifierSessionRunner<T>(
    private val host: TextSessionHost,
    private val block: suspend (TextClassifier) -> T,
) {
    suspend operator fun invoke(): T? {
        val lock = host.mutex
        // Holding the mutex stops concurrent callers from each creating a session; it is released
        // before block runs, so blocks may run concurrently.
        lock.lock()

        val session: TextClassifier? = try {
            var classifier = host.textClassificationSession

            // A destroyed session cannot be reused; create a new one.
            if (classifier != null && classifier.isDestroyed) {
                classifier = null
            }

            if (classifier == null) {
                classifier = withTimeoutOrNull(300.milliseconds) {
                    val textClassificationManager = host.context.getSystemService(
                        TextClassificationManager::class.java
                    )!!
                    val widgetType = when (host.type) {
                        TextType.EditableText -> "edittext"
                        TextType.StaticText -> "textview"
                    }
                    textClassificationManager
                        .createTextClassificationSession(
                            TextClassificationContext.Builder(host.context.packageName, widgetType).build()
                        )
                        .also { host.textClassificationSession = it }
                }
            }

            classifier
        } finally {
            lock.unlock()
        }

        return withTimeoutOrNull(200.milliseconds) {
            session?.let { block(it) }
        }
    }
}
