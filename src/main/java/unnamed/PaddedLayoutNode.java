/*
 * Layout node that measures its single child with the incoming constraints, reports the child's
 * own width and height, and leaves placement to an ActionLambda of kind 11.
 */
package unnamed;

public final class PaddedLayoutNode extends BaseSessionComponent implements MeasuringNode {
    public ValueAction measureAction;
    public boolean alignToTop;

    @Override
    public final LayoutResult measure(LayoutScope scope, MeasurableChild child, long j) {
        PlacedChild placed = child.measure(j);
        return LayoutScope.layout(scope, placed.width, placed.height, new ActionLambda(this, placed, (byte) 11));
    }

    @Override
    public final boolean autoInvalidates() {
        return false;
    }
}
