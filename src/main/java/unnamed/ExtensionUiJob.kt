package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Extension host start step "ui": from now on the host UI parts the running extensions take over
 * are in FeatureRegistry (as they start and stop), and the extensions hear the player's events
 * (ExtensionPlayerEvents), read on the main thread where the player publishes them.
 */
class ExtensionUiJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("ext: ui (" + AppState.extensionsState.value.extensions.size + " installed)")
        scope.launch { AppState.runningExtensions.collect { FeatureRegistry.parts.value = FeatureRegistry.takenOver() } }
        ExtensionPlayerEvents.run()
    }
}
