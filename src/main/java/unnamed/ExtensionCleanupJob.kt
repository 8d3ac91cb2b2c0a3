package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Extension host start step "cleanup"; its work is not in the visible code. */
class ExtensionCleanupJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("ext: cleanup (" + AppState.extensionsState.value.extensions.size + " installed)")
    }
}
