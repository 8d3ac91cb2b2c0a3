/*
 * Turns drag deltas into anchored drag offsets. For each delta, invoke flips its sign when the
 * node is reversed and keeps only the part along the node's orientation. It then maps that amount
 * through the anchor state and drags the scope to the result.
 */
package unnamed

class DragDeltaHandler(
    private val forEachDelta: suspend ((DragDelta) -> Unit) -> Unit,
    private val node: AnchorDragNode
) {
    suspend operator fun invoke(scope: AnchorDragScope, anchors: DragAnchors) {
        forEachDelta { dragDelta -> dragBy(node, scope, dragDelta) }
    }

    private fun dragBy(node: AnchorDragNode, scope: AnchorDragScope, dragDelta: DragDelta) {
        val scaled = dragDelta.delta * (if (node.isReversed()) -1.0f else 1.0f)
        val packed = scaled.packedValue
        // Take the component along the drag orientation (y is the low word, x the high word).
        val amount = Float.fromBits(
            (if (node.orientation == Orientation.Vertical) packed and 0xffffffffL else packed shr 32).toInt()
        )
        scope.dragTo(node.anchorState.offsetForDelta(amount))
    }

    /**
     * Packs the consumed amount back into an Offset on the orientation's axis only, with x in the
     * high 32 bits and y in the low; a horizontal consumed 10 gives Offset(10, 0).
     */
    private fun consumeDelta(node: AnchorDragNode, scope: AnchorDragScope, delta: Offset): Offset {
        val state = node.anchorState
        val packed = delta.packedValue
        val newOffset = state.offsetForDelta(
            Float.fromBits(
                (if (node.orientation == Orientation.Vertical) packed and 0xffffffffL else packed shr 32).toInt()
            )
        )
        val consumed = newOffset - node.anchorState.currentOffset()
        val orientation = node.orientation
        val x = if (orientation == Orientation.Horizontal) consumed else 0.0f
        val y = if (orientation != Orientation.Vertical) 0.0f else consumed
        val result = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        scope.dragTo(newOffset)
        return Offset(result)
    }
}
