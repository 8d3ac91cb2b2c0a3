package unnamed

private class AnimatedInteractionUpdate(
	private val animatable: Emitter,
	private val target: Float,
	private val enabled: Boolean,
	private val interaction: Interaction,
	private val lastInteraction: MutableState2<Interaction?>,
) {
	suspend fun run() {
		// Skips when already at target, leaving lastInteraction unchanged.
		if (animatable.valueState.value.value == target) return
		// When disabled, the target is emitted directly instead of animated.
		if (!enabled) animatable.emit(FloatValue(target))
		else AnimationUtils.animateInteraction(
			animatable, target, lastInteraction.value, interaction
		)
		lastInteraction.value = interaction
	}
}
