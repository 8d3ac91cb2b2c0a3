/*
 * Suspends until controller.session completes and discards its value.
 */
package unnamed

class StateFlowCollector(private val controller: PlaybackController4) {
    suspend fun run() {
        controller.session.await()
    }
}
