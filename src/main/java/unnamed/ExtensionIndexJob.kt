package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Extension host start step "index"; its work is not in the visible code. */
class ExtensionIndexJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("ext: index (" + AppState.extensionsState.value.extensions.size + " installed)")
    }
}
