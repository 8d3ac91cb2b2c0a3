/*
 * Runs startSpotify, then resolves a track while awaitPlaying runs alongside, and finally passes
 * handoff's Long result with the track to startLocal.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class PlaybackHandoff<T : Any>(
    private val startSpotify: () -> Unit,
    private val isCurrent: () -> Boolean,
    private val resolve: suspend () -> T?,
    private val handoff: suspend (T) -> Long?,
    private val startLocal: (T, Long) -> Unit,
    private val awaitPlaying: suspend () -> Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        startSpotify()
        // isCurrent is checked again after each suspending step, and once it is false the call
        // returns without reaching startLocal.
        if (!isCurrent()) return
        val ready = scope.async { awaitPlaying() }
        val track = resolve()
        if (track == null || !isCurrent()) {
            ready.cancel()
            return
        }
        if (ready.await() && isCurrent()) {
            handoff(track)
                ?.takeIf { isCurrent() }
                ?.let { startLocal(track, it) }
        }
    }
}
