/*
 * Sets playback speed back to savedEpSpeed when invoked.
 */
package unnamed

internal class RestoreEpSpeedBlock(private val savedEpSpeed: Double) {
    suspend operator fun invoke() {
        AppServices.current().playback().setSpeed(savedEpSpeed)
    }
}
