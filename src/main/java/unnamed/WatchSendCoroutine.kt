/*
 * Answers a watch request by passing its path and decoded data to a query handler, then completes
 * the task with the reply encoded as bytes.
 */
package unnamed

import com.google.android.gms.tasks.TaskCompletionSource
import com.music.spotui.wear.WearLinkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

fun CoroutineScope.answerWatchRequest(out: TaskCompletionSource<ByteArray>, service: WearLinkService, path: String, data: ByteArray) {
    launch {
        val reply = try {
            withTimeout(25_000) {
                forwardToHandler(service, path, data)
            }
        } catch (e: Throwable) {
            Log2.e("watch: $path not answered (${e.message})")
            "error: " + (e.message ?: e.javaClass.simpleName)
        }
        out.setResult(reply.encodeToByteArray())
    }
}

private suspend fun forwardToHandler(service: WearLinkService, path: String, data: ByteArray): String {
    return WearQueryHandler.query(service.applicationContext, path, data.decodeToString())
}
