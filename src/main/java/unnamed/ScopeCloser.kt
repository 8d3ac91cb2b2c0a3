package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that closes the playback controller once when run.
 */
class ScopeCloser(
    private val playback: PlaybackController3
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Failures of the close are ignored
        runCatching { playback.close() }
    }
}
