package unnamed

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/**
 * Passes on whether playback is paused while not ready to play.
 */
class StateWatcher(private val controller: PlaybackSyncController) {
    suspend fun watch() {
        // Combines both flags. The value is true only when paused and not ready at the same time.
        nd1.v(
            combine(
                controller.state.pausedFlagFlow,
                controller.state.readyFlagFlow
            ) { paused, ready -> paused && !ready }
        )
            .collect(controller::onPauseAndUnready)
    }
}
