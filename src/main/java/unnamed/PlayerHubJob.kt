package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Takes the hub's change signals and tells the bridge's hook. */
class PlayerHubJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (signal in PlayerHub.events) {
            SpotifyIntegration.bridge?.hook?.invoke("player changed", null)
        }
    }
}
