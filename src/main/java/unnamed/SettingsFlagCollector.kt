/*
 * Combines the local player's active flag with the local-playback setting into one boolean, passes
 * it through ColorValues.distinctFlow, and applies each value. collectLatest cancels a value still
 * waiting when a newer one arrives.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/** Mirrors the combined player flags into [PlaybackController.currentTrackFlow]. */
internal class SettingsFlagCollector {

    internal suspend fun run() {
        ColorValues.distinctFlow(
                combine(
                    AppServices.localPlayer().state.activeFlow,
                    ComposeStateUtils.observe { localPlaybackEnabled() },
                    FlagTransitionMapper()::invoke,
                ),
            )
            .collectLatest(AudioFlagCollector()::invoke)
    }

    internal companion object {

        private fun localPlaybackEnabled(): Boolean {
            return LocalPlayback.enabledState.value as Boolean
        }
    }

    private class FlagTransitionMapper {
        /**
         * busy here is the local-playback setting, so the result is true only while the player is
         * active and local playback is off; for example, (true, false) gives true and (true, true)
         * gives false.
         */
        suspend operator fun invoke(ready: Boolean, busy: Boolean): Boolean = ready && !busy
    }

    private class AudioFlagCollector {

        suspend operator fun invoke(enabled: Boolean) {
            // When enabled, wait until neither player is busy before applying the flag.
            if (enabled) {
                // At least 2 s pass, then the check repeats every 1 s, while a false value is
                // applied at once.
                delay(2_000)
                while (AppServices.remotePlayer().isBusy() ||
                    AppServices.localPlayer().state.busy
                ) delay(1_000)
            }

            val track = PlaybackController.currentTrackFlow
            val onSpotify = enabled

            // Only a change writes the flow and refreshes now playing; transfer falls back to
            // false when there is no connection or transfer state.
            if (track.value != onSpotify) {
                track.value = onSpotify
                PlaybackController.refreshNowPlaying(
                    null,
                    transfer =
                        PlaybackController.connection
                            ?.transferState
                            ?.value ?: false,
                )
            }
        }
    }
}
