package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Extension host start step "load"; its work is not in the visible code. */
class ExtensionLoadJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("ext: load (" + AppState.extensionsState.value.extensions.size + " installed)")
    }
}
