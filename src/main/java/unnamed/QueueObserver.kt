package unnamed

/**
 * Runs the owner's item emitter until it completes.
 */
suspend fun ProgressOwner.queueObserver() {
    // Suspends this coroutine for as long as the emitter runs.
    emitter.start()
}
