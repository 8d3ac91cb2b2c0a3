/*
 * Moves the emitter to a target dimension: it returns at once if that target is already set, snaps
 * when disabled, and otherwise animates from an interaction chosen by the current target.
 */
package unnamed

suspend fun animateToTarget(
    animatable: Emitter,
    target: Dimension,
    enabled: Boolean,
    holder: ThresholdHolder,
    interaction: InteractionSource?
) {
    if (animatable.targetState.value == target) return
    if (!enabled) {
        animatable.snapTo(target)
    } else {
        // Interaction matching the level the animation is currently heading for.
        val from: InteractionSource? = when (animatable.targetState.value) {
            Dimension(0f) -> PointerInteraction(0L)
            Dimension(1f) -> HoverEnterInteraction()
            Dimension(0f) -> FocusedInteraction()
            else -> null
        }
        animateTransition(animatable, target, from, interaction)
    }
}
