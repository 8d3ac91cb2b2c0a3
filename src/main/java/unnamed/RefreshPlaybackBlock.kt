/*
 * Clears the current playback queue when invoked.
 */
package unnamed

internal class RefreshPlaybackBlock {
    suspend operator fun invoke() {
        AppServices.current().playback().clearQueue()
    }
}
