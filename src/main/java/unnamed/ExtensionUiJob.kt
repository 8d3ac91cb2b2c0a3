package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Extension host start step "ui": from now on the extensions hear the player's events
 * (ExtensionPlayerEvents), read on the main thread where the player publishes them.
 */
class ExtensionUiJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("ext: ui (" + AppState.extensionsState.value.extensions.size + " installed)")
        ExtensionPlayerEvents.run()
    }
}
