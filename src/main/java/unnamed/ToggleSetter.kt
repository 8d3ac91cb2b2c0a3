/*
 * Sets the controller's shuffle mode, ignoring any exception it throws.
 */
package unnamed

class ToggleSetter(
    private val controller: PlaybackController2,
    private val on: Boolean,
) {

    suspend fun run() {
        runCatching { controller.setShuffle(on) }
    }
}
