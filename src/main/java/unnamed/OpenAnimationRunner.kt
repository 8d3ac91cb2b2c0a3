/*
 * If open, it resets the state's offset to 0 and its dragging flag, then calls the animatable's f
 * with 0; otherwise it does nothing.
 */
package unnamed

class OpenAnimationRunner(
    private val isOpen: Boolean,
    private val state: curve,
) {
    suspend fun run() {
        if (isOpen) {
            state.offset = 0.0f
            state.dragging = false
            state.animatable.f(0.0f)
        }
    }
}
