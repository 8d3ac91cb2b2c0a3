/*
 * Pulses the thumb. primary snaps to 1, while secondary and tertiary each restart from zero, tween
 * up to a fraction of effectiveSpan, then spring back.
 */
package unnamed

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun ScaleState.thumbPulse(scope: CoroutineScope, effectiveSpan: Float) {
    primary.snapTo(1f)
    // tertiary runs concurrently in scope, so this function returns once secondary settles, not
    // tertiary.
    scope.launch {
        tertiary.snapTo(0f)
        tertiary.animateTo(
            targetValue = effectiveSpan * 0.04f,
            animationSpec = tween(durationMillis = 85, easing = Easings.Standard)
        )
        tertiary.animateTo(
            targetValue = 0f,
            animationSpec = spring(dampingRatio = 0.65f, stiffness = 520f)
        )
    }
    secondary.snapTo(0f)
    // With effectiveSpan 100, secondary peaks at 12 and tertiary at 4.
    secondary.animateTo(
        targetValue = effectiveSpan * 0.12f,
        animationSpec = tween(durationMillis = 90, easing = Easings.Standard)
    )
    secondary.animateTo(
        targetValue = 0f,
        animationSpec = spring(dampingRatio = 0.64f, stiffness = 500f)
    )
}
