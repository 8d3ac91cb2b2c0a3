/*
 * Suspends while animating the given offset back to zero with Animatable's default spec.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

object ResetOffsetAnimation {
    internal suspend fun reset(offset: Animatable<Float, AnimationVector1D>) {
        offset.animateTo(0f)
    }
}
