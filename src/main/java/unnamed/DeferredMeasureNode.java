/*
 * Node that records when it is marked dirty and, while attached and dirty, maps bounds into its
 * own layout space. Measurement requests run as a suspending job, and the method returns the
 * suspension marker when that job suspends.
 */
package unnamed;

public final class DeferredMeasureNode extends UnmeasuredElement implements RuntimeDeathReason, PlacementAwareNode {
    public NodeHandle parentNode;
    public boolean dirty;

    public static final Bounds resolveChildLayout(DeferredMeasureNode node, NodeCoordinates constraints, Producer block) {
        // Returns null unless the node is attached and dirty, the coordinates are attached, and
        // the block yields bounds. The result is shifted by the coordinates' top-left corner
        // within the node's layout.
        if (node.attached && node.dirty) {
            NodeLayout layout = NodeLookup.requireLayout(node);
            if (!constraints.isAttached()) {
                constraints = null;
            }
            if (constraints != null) {
                Bounds bounds = (Bounds)block.invoke();
                if (bounds != null) {
                    return bounds.translate(layout.localBoundsOf(constraints, false).topLeft());
                }
            }
        }
        return null;
    }

    @Override
    public final Object measureSuspend(NodeLayout child, BoundsRequest block, Continuation continuation) {
        NodeCallback m = new NodeCallback(this, child, block, (byte)8);
        Object o = StringUtils3.runScope(new MeasureJob(this, child, block, m, null), continuation);
        if (o == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }

    @Override
    public final void markDirty(NodeCoordinates coordinates) {
        dirty = true;
    }
}
