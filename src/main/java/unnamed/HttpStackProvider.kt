/*
 * Provides a Chromium-based HTTP stack that is set up asynchronously: construction starts the
 * platform HttpEngine on API 34+ or installs Cronet otherwise, and the resulting engine or failure
 * goes into one shared holder that execute awaits before each send.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.google.android.gms.net.CronetProviderInstaller
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.withTimeout

internal class HttpStackProvider(context: Context) : HttpStack {
    private val appContext = context.applicationContext
    private val executor = Executors.newFixedThreadPool(
        2,
        NamedThreadFactory(4),
    )
    private val responseBuffer = Deferred()

    @Volatile
    private var state = "starting"

    /**
     * On older releases the engine is started from the install task's completion listener, so it
     * can arrive after construction returns; runCatching here only catches errors thrown
     * synchronously.
     */
    init {
        if (Build.VERSION.SDK_INT >= 34) {
            runCatching { HttpEngineStack(appContext) }.onSuccess {
                state = "HttpEngine"
                responseBuffer.attachEngine(it)
            }.onFailure(::markUnavailable)
        } else {
            runCatching {
                CronetProviderInstaller.installProvider(appContext)
                    .addOnCompleteListener { it.startCronet(appContext) }
            }.onFailure(::markUnavailable)
        }
    }

    override suspend fun execute(request: HttpRequest): CronetResponse {
        val engine = responseBuffer.awaitResponse()
        // withTimeout cancels the send after 30 s with TimeoutCancellationException; the wait for
        // the engine above is outside this limit.
        return withTimeout(30_000L) { engine.send(request) }
    }

    private fun markUnavailable(cause: Throwable) {
        // Uses the exception class name when the message is null, e.g. "unavailable:
        // SecurityException".
        state = "unavailable: ${cause.message ?: cause.javaClass.simpleName}"
        responseBuffer.completeExceptionally(IOException("Chromium HTTP stack $state", cause))
    }

    private companion object {
        /**
         * Drops Accept-Encoding in any case; with a body and no Content-Type it adds
         * application/octet-stream, so {Accept-Encoding: gzip} plus a body becomes {content-type:
         * application/octet-stream}.
         */
        fun headersWithoutAcceptEncoding(request: HttpRequest): Map<String, String> {
            val headers = request.headers
                .filterKeys { !it.equals("accept-encoding", ignoreCase = true) }
            return if (request.body == null || headers.keys.any { it.equals("content-type", ignoreCase = true) }) {
                headers
            } else {
                headers + ("content-type" to "application/octet-stream")
            }
        }
    }

}
