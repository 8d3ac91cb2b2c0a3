package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Extension host start step "update"; its work is not in the visible code. */
class ExtensionUpdateJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("ext: update (" + AppState.extensionsState.value.extensions.size + " installed)")
    }
}
