/*
 * Runs a slide transition: the button emitter slides to its target while the dim and nudge
 * animations run alongside. Then one of three endings runs. If the anchor is set but missing from
 * the pending items, everything resets at once. If pending text exists, it shows for 1.4 seconds.
 * Otherwise the content re-enters from half a span on the opposite side and springs back while the
 * main emitter fades in.
 */
package unnamed

class SlideTransitionRoutine(
    private val fromButton: Boolean,
    private val scaleState: ScaleState,
    private val targetX: Float,
    private val slideMs: Int,
    private val direction: Int,
    private val effectiveSpan: Float
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A button-started slide first snaps the emitters to their rest values, so the slide
        // begins from a known position.
        if (fromButton) {
            scaleState.buttonEmitter.snapTo(0f)
            scaleState.mainEmitter.snapTo(1f)
        }

        scope.launch { DimStep(scaleState, slideMs)(this) }
        scope.launch { NudgeAnimation(scaleState, direction, effectiveSpan, slideMs)(this) }
        // Suspends until the slide finishes; the launched dim and nudge steps keep running
        // alongside it.
        scaleState.buttonEmitter.animateTo(targetX, tween(durationMillis = slideMs, easing = SlideEasing))

        // The pending text is read before the text state is cleared, because the branches below
        // depend on it.
        val newText = scaleState.pendingText.value
        scaleState.textState.value = null
        scaleState.resetText(null)

        val bodyFromChild = scaleState.anchor.isBlank() ||
            scaleState.pendingItems.contains(scaleState.anchor)
        if (!bodyFromChild) {
            scaleState.pendingItems = emptyList()
            scaleState.showText(null)
            scaleState.buttonEmitter.snapTo(0f)
            scaleState.mainEmitter.snapTo(1f)
            return
        }
        if (!newText.isNullOrBlank()) {
            scaleState.showText(newText)
            scaleState.buttonEmitter.snapTo(0f)
            scaleState.mainEmitter.snapTo(1f)
            delay(1400L)
            scaleState.showText(null)
            scaleState.pendingItems = emptyList()
            return
        }

        scaleState.mainEmitter.snapTo(0f)
        // With direction 1 and a span of 400, the content restarts at -200 before springing to 0.
        scaleState.buttonEmitter.snapTo(-direction * effectiveSpan * 0.5f)
        // Wait up to 260 ms for the pending items to clear.
        var waitedMs = 0
        while (!scaleState.pendingItems.isEmpty() && waitedMs < 260) {
            delay(20L)
            waitedMs += 20
        }
        scaleState.pendingItems = emptyList()
        scaleState.showText(null)
        scope.launch { ContentRevealStep(scaleState)(this) }
        scaleState.buttonEmitter.animateTo(0f, spring(dampingRatio = 0.82f, stiffness = 460f))
    }

    class DimStep(private val scaleState: ScaleState, private val slideMs: Int) {
        suspend operator fun invoke(scope: CoroutineScope) {
            scaleState.dimEmitter.animateTo(0.18f, tween(durationMillis = slideMs / 2, easing = SlideEasing))
        }
    }

    class NudgeAnimation(
        private val scaleState: ScaleState,
        private val slideUp: Int, private val width: Float,
        private val slideMs: Int
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            scaleState.nudgeEmitter.animateTo(
                slideUp * width * 0.08f,
                tween(durationMillis = slideMs / 2, easing = SlideEasing)
            )
            // The nudge overshoots the other way: with slideUp 1 and width 400 it goes to 32,
            // snaps to -28, then springs to 0 while the dim emitter fades back to 1.
            val nudgeDown = -slideUp * width * 0.07f
            scaleState.nudgeEmitter.snapTo(nudgeDown)
            scope.launch { FadeInStep(scaleState)(this) }
            scaleState.nudgeEmitter.animateTo(0f, spring(dampingRatio = 0.82f, stiffness = 480f))
        }

        class FadeInStep(private val scaleState: ScaleState) {
            suspend operator fun invoke(scope: CoroutineScope) {
                scaleState.dimEmitter.animateTo(1f, tween(durationMillis = 190, easing = SlideEasing))
            }
        }
    }

    class ContentRevealStep(private val scaleState: ScaleState) {
        suspend operator fun invoke(scope: CoroutineScope) {
            scaleState.mainEmitter.animateTo(1f, tween(durationMillis = 210, easing = SlideEasing))
        }
    }
}
