/*
 * Animates the float progress back to zero with the default animation spec.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable

suspend fun Animatable<Float, AnimationVector1D>.resetProgress() {
    animateTo(
        targetValue = 0f,
    )
}
