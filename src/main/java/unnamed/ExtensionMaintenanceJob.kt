package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Extension host start step "maintenance"; its work is not in the visible code. */
class ExtensionMaintenanceJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("ext: maintenance (" + AppState.extensionsState.value.extensions.size + " installed)")
    }
}
