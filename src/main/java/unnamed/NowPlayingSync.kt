/*
 * Feeds the controller's queue state and context name into NowPlayingApplier through a snapshot
 * flow. collectLatest cancels a pending application when a newer pair arrives.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

class NowPlayingSync {
    suspend operator fun invoke() {
        snapshotFlow { nowPlayingState() }.collectLatest { NowPlayingApplier()(it) }
    }
    private fun nowPlayingState(): Pair<PlayerStateCopy, String> =
        Pair(
            PlaybackController.queueStateFlow.value,
            PlaybackController.currentItemFlow.value.contextName,
        )
}
