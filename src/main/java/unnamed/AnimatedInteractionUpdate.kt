/*
 * Moves an elevation animatable to a target value for a new interaction, snapping when disabled
 * and animating otherwise, then records that interaction as the last one.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material3.internal.animateElevation
import androidx.compose.runtime.MutableState as MutableState2
import androidx.compose.ui.unit.Dp

private class AnimatedInteractionUpdate(
	private val animatable: Animatable<Dp, AnimationVector1D>,
	private val target: Float,
	private val enabled: Boolean,
	private val interaction: Interaction,
	private val lastInteraction: MutableState2<Interaction?>,
) {
	suspend fun run() {
		// Returns early without touching lastInteraction when the animation already targets this
		// value.
		if (animatable.targetValue.value == target) return
		if (!enabled) animatable.snapTo(Dp(target))
		else animatable.animateElevation(
			Dp(target), lastInteraction.value, interaction
		)
		lastInteraction.value = interaction
	}
}
