/*
 * Animates a scroll by the distance thisSemanticsScrollBy.h derives from offset. Each animation
 * frame's change is fed to the scroll scope. previousValue is shared across frames and holds how
 * much of the animated value has already been applied, so each frame sends only the new part.
 */
package unnamed

import androidx.compose.animation.core.animate
import kotlin.jvm.internal.Ref

class SemanticsScrollByCoroutine(
    private val thisSemanticsScrollBy: uv7,
    private val offset: Long,
    private val previousValue: Ref.FloatRef
) {
    private fun scrollByDelta(
        previousValue: Ref.FloatRef,
        logic: uv7,
        scrollScope: x46,
        value: Float,
        velocity: Float
    ) {
        val deltaInPixels = value - previousValue.element
        val deltaPerSeconds = logic.e(deltaInPixels)
        val delta = logic.i(deltaPerSeconds)
        val scopeLogic = (scrollScope as rv7).a
        val consumed = scopeLogic.d(scopeLogic.k, delta, 1)
        // Advances by the amount the scope reports consumed, converted back through h and e, not
        // by the requested delta. Any unconsumed remainder is therefore sent again on the next
        // frame.
        previousValue.element += logic.e(logic.h(consumed))
    }

    suspend fun run(scrollScope: x46) {
        val pixels = thisSemanticsScrollBy.h(offset)
        val previous = previousValue
        val logic = thisSemanticsScrollBy
        val scrollBlock: (Float, Float) -> Unit = { value, velocity ->
            scrollByDelta(previous, logic, scrollScope, value, velocity)
        }
        animate(0f, pixels, block = scrollBlock)
    }
}
