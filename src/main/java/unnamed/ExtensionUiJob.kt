package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Extension host start step "ui"; its work is not in the visible code. */
class ExtensionUiJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("ext: ui (" + AppState.extensionsState.value.extensions.size + " installed)")
    }
}
