package unnamed

import kotlin.coroutines.cancellation.CancellationException

// Asks the controller to apply the wanted state; failures are ignored.
internal suspend fun retryCheck(shared: PlaybackController, want: DesiredState) {
    // Any exception from applyWant, except cancellation, is swallowed here.
    runCatching {
        shared.applyWant(want)
    }.onFailure { if (it is CancellationException) throw it }
}
