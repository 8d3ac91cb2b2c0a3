package unnamed

/**
 * Moves the node's animatable to the content offset's share of the maximum overscroll.
 */
private class ProgressUpdater(private val node: OverscrollNode) {

    /**
     * Skipped while the animatable is already running.
     */
    suspend fun update() {
        // Skipped while running, so an in-flight animation keeps its current target.
        if (!node.overscrollEffect.animatable.isRunning) {
            node.overscrollEffect.animatable.animateTo(
                targetValue = node.contentOffset.value / node.getMaxOverscrollPx()
            )
        }
    }
}
