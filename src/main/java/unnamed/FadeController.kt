/*
 * Wraps a float Animatable used as a fade level, animating it to 0 or 1, with a Saver that keeps
 * only the current value across state restoration.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.saveable.Saver

class FadeController(
    val animatable: Animatable<Float, AnimationVector1D>
) {
    companion object {
        val fadeSpec: Saver<FadeController, Float> = Saver(
            save = { it.animatable.value },
            restore = { FadeController(Animatable(it)) }
        )
    }

    suspend fun fadeOut() {
        animatable.animateTo(0.0f)
    }

    suspend fun fadeIn() {
        animatable.animateTo(1.0f)
    }
}
