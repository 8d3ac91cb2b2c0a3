/*
 * Suspends until the app context's state flow emits true, then returns true.
 */
package unnamed

import kotlinx.coroutines.flow.first

private suspend fun BooleanPassThrough(value: Boolean): Boolean = value

private suspend fun FlowReadyAwaiter(playback: PlaybackController2): Boolean =
    playback.appContext.stateFlow.first(::BooleanPassThrough)
