/*
 * Pops a scale from 0.6 back to 1 with a bouncy spring. The first call is skipped, and so is any
 * call while reduce is set.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

class ScaleAnimation(
    private val firstShown: BooleanArray,
    private val reduce: Boolean,
    private val scale: Animatable<Float, AnimationVector1D>,
) {

    suspend fun run() {
        // The first run clears the shared flag and returns, so the initial show is never animated.
        // It returns before reduce is checked.
        if (firstShown[0]) {
            firstShown[0] = false
            return
        }
        if (reduce) return
        scale.snapTo(0.6f)
        scale.animateTo(1f, spring(dampingRatio = 0.4f, stiffness = 600f))
    }
}
