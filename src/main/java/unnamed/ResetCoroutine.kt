package unnamed

/** Runs [Emitter.reset] from a suspending block. */
internal class ResetCoroutine(private val emitter: Emitter) {

    internal suspend fun run() {
        // Adds no waiting of its own; it only runs reset in a suspending block.
        emitter.reset()
    }
}
