package unnamed

// Asks the controller to apply the wanted state; failures are ignored.
internal suspend fun retryCheck(shared: PlaybackController, want: DesiredState) {
    // Any exception from applyWant, including cancellation, is swallowed here.
    runCatching {
        shared.applyWant(want)
    }
}
