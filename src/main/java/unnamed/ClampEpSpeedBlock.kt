/*
 * Applies the clamped speed to the current playback service when invoked.
 */
package unnamed

internal class ClampEpSpeedBlock(private val clamped: Double) {
    suspend operator fun invoke() {
        AppServices.current().playback().setSpeed(clamped)
    }
}
