package unnamed

/** Runs the session controller's suspending step once. */
internal class ServiceRefreshCoroutine {

    internal suspend fun run() {
        // The controller is looked up anew on every run.
        val controller = AppServices.session().controller()
        controller.pauseShortDelay()
    }
}
