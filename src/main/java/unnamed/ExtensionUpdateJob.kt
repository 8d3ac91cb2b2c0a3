package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Extension host start step "update": when an installed extension came from a repository, the
 * store is read again and each such extension's update is looked for (ExtensionSyncCoroutine).
 */
class ExtensionUpdateJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("ext: update (" + AppState.extensionsState.value.extensions.size + " installed)")
        if (AppState.extensionsState.value.extensions.any { it.origin != null }) ExtensionSyncCoroutine().run()
    }
}
