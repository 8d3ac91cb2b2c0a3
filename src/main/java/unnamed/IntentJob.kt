package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs on the main thread once the start is done: reports the data-saver reading. */
class IntentJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("start done: data saver " + (if (DeviceCheck.isSaving()) "on" else "off"))
    }
}
