/*
 * Slides the value out towards dir, re-enters from the opposite side, then springs back to zero.
 */
package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

suspend fun swipeOutAnimation(dragX: Animatable<Float, AnimationVector1D>, dir: Int, slideOut: Float) {
    dragX.animateTo(dir * slideOut, tween(155, 0, FastOutSlowInEasing))
    // For dir 1 and slideOut 100 this jumps from 100 to -60.
    dragX.snapTo(-dir * slideOut * 0.6f)
    dragX.animateTo(0f, spring(0.8f, 480f))
}
