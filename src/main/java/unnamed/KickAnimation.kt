/*
 * Plays a short kick on two animatables. With direction 0, only the pop scale bounces up from 0.9
 * to 1. Otherwise the pop overshoots to 1.1 and settles, while the horizontal offset swings toward
 * the direction and springs back to 0.
 */
package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KickAnimation(
    private val kickDirection: Int,
    private val kickX: Animatable<Float, AnimationVector1D>,
    private val kickPop: Animatable<Float, AnimationVector1D>,
) {

    suspend fun run(scope: CoroutineScope) {
        if (kickDirection == 0) {
            kickPop.snapTo(0.9f)
            kickPop.animateTo(1f, spring(dampingRatio = 0.55f, stiffness = 520f))
        } else {
            // Launched so the pop runs alongside the horizontal motion below. Run returns once
            // kickX settles, not when the pop ends.
            scope.launch {
                kickPop.snapTo(1f)
                kickPop.animateTo(1.1f, tween(85, easing = FastOutSlowInEasing))
                kickPop.animateTo(1f, spring(dampingRatio = 0.56f, stiffness = 500f))
            }
            kickX.snapTo(0f)
            // The offset is 9 per unit of direction: -1 gives -9, and 2 gives 18.
            kickX.animateTo(kickDirection * 9f, tween(90, easing = FastOutSlowInEasing))
            kickX.animateTo(0f, spring(dampingRatio = 0.52f, stiffness = 520f))
        }
    }
}
