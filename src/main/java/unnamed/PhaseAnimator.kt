/*
 * Animates a float phase: snaps it to zero when animation is off or reduced, moves it once with an
 * eased tween, or adds full turns with linear easing until the scope is cancelled.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.math.PI

private suspend fun CoroutineScope.animatePhase(
    animated: Boolean,
    reduceAnimation: Boolean,
    phase: Animatable<Float, AnimationVector1D>,
    continuous: Boolean,
    driftMillis: Int
) {
    if (!animated || reduceAnimation) {
        phase.snapTo(0f)
        return
    }
    if (!continuous) {
        // one-shot: advance the phase by 0.45 pi
        phase.animateTo(phase.value + 1.4137167f, tween(driftMillis, easing = FastOutSlowInEasing))
        return
    }
    // continuous: keep adding a full turn while the scope is active
    while (isActive) {
        // The phase is never wrapped back, so it grows by 2π per turn, and each turn lasts four
        // times driftMillis.
        phase.animateTo(
            phase.value + (2 * PI).toFloat(),
            tween(driftMillis * 4, easing = LinearEasing),
        )
    }
}
