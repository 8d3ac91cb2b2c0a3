package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Applies the enabled extensions, audio sources first. */
class ExtensionMainJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Off the main thread (each script's start waits up to 10 s), in turn with the switches: one asked meanwhile waits for it.
        AppState.switched { startupExtensionsJob() }
    }
}
