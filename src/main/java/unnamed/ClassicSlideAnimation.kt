package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Slides the block out towards dir while dimming it to 0.25 alpha, snaps it to the
// opposite side and springs it back to the center while fading back to full opacity.
class ClassicSlideAnimation(
    private val classicSlideAlpha: Animatable<Float, AnimationVector1D>,
    private val classicSlideX: Animatable<Float, AnimationVector1D>,
    private val dir: Int
) {
    suspend fun CoroutineScope.play() {
        classicSlideAlpha.snapTo(1f)
        classicSlideX.snapTo(0f)

        // The fade is launched in parallel and finishes in 160 ms, before the 190 ms slide that
        // this coroutine waits on.
        launch {
            classicSlideAlpha.animateTo(
                targetValue = 0.25f,
                animationSpec = tween(160, easing = FastOutSlowInEasing)
            )
        }

        classicSlideX.animateTo(
            targetValue = dir * 0.85f,
            animationSpec = tween(190, easing = FastOutSlowInEasing)
        )

        // The block jumps to the far side, for example from 0.85 to -0.55 when dir is 1, so it
        // re-enters from the opposite edge.
        classicSlideX.snapTo(-dir * 0.55f)

        launch {
            classicSlideAlpha.animateTo(
                targetValue = 1f,
                animationSpec = tween(190, easing = FastOutSlowInEasing)
            )
        }

        // A damping ratio below 1 lets the return overshoot the center slightly before settling.
        classicSlideX.animateTo(
            targetValue = 0.0f,
            animationSpec = spring(
                dampingRatio = 0.82f,
                stiffness = 460f
            )
        )
    }

}
