package unnamed

// Collects the controller's flow; this never completes normally
internal suspend fun resetWebPlayer() {
    // The cast throws unless the controller is a PlaybackController2.
    val h = AppServices.connection().controller() as PlaybackController2
    h.errorFlow2.collect(ActionDispatcher4.ACTION_15)
}
