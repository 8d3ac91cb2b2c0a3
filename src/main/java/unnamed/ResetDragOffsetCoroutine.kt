package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class ResetDragOffsetCoroutine(
    private val dragX: Animatable<Float, AnimationVector1D>
) {
    /**
     * Springs dragX back to zero with the same spring values; DragSettleCoroutine launches it when
     * the drag is cancelled.
     */
    suspend fun run(scope: CoroutineScope) {
        dragX.animateTo(0f, spring(0.78f, 400f))
    }
}
