package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that asks the playback controller to refresh once.
 */
class ArtistRefreshContinuation(
    private val playback: PlaybackController2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Failures of the refresh are ignored
        runCatching { playback.refresh() }
    }
}
