package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Waits 1.5 s, then for the flow to report true while currentStateId differs from [gone].
 * currentStateId is read again for each value.
 */
private suspend fun DelayedGoneChecker(playback: PlaybackController2, gone: Int): Boolean {
    // The 1.5 s wait comes first, so even an already ready flow is checked only afterwards.
    delay(1_500L)
    return playback.appContext.stateFlow
        .first { ready -> ready && playback.appContext.currentStateId != gone }
}
