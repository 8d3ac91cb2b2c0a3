package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Extension host start step "restore"; its work is not in the visible code. */
class ExtensionRestoreJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("ext: restore (" + AppState.extensionsState.value.extensions.size + " installed)")
    }
}
