package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class ResetDragOffsetAltCoroutine(
    private val dragX: Animatable<Float, AnimationVector1D>
) {
    /**
     * Springs dragX back to zero with damping 0.78 and stiffness 400; DragSettleCoroutine launches
     * it when a finished drag stays under the threshold.
     */
    suspend fun run(scope: CoroutineScope) {
        dragX.animateTo(
            0f,
            spring(dampingRatio = 0.78f, stiffness = 400f)
        )
    }
}
