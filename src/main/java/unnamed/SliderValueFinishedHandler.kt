/*
 * Ends a slider drag: marks the state inactive, then runs the optional callback.
 */
package unnamed

class SliderValueFinishedHandler(
    private val state: SliderState,
    private val onValueChangeFinished: (() -> Unit)?
) {
    suspend operator fun invoke(scope: CoroutineScope, f: Float) {
        state.active = false
        onValueChangeFinished?.invoke()
    }
}
