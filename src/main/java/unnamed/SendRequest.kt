/*
 * Wraps a callback-based send in a suspending call. Two ResponseCallback instances share the
 * continuation, and the value that send returns is kept as a cancellation hook.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Sends [request] and suspends until a callback resumes; a failed send resumes with an [IOException]. */
class SendRequest(
    private val response: CronetResponse,
    private val request: HttpRequest,
    private val stack: HttpStackProvider,
) {
    suspend operator fun invoke(): CronetResponseBody = suspendCancellableCoroutine { cont ->
        val callback = InputUtils(
            ResponseCallback(cont, 0),
            ResponseCallback(cont, 1),
        )
        // A throw while building headers or reading the executor is wrapped as well, not only one
        // from send. After a successful send, the returned function runs only if the coroutine is
        // cancelled.
        runCatching {
            val headers = stack.headersWithoutAcceptEncoding(request)
            val executor = stack.executor
            response.send(request, headers, callback, executor)
        }.fold(
            onSuccess = { release -> cont.invokeOnCancellation { release() } },
            onFailure = { error ->
                cont.resumeWithException(IOException("not sent: ${error.message}", error))
            },
        )
    }
}
