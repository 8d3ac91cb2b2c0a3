/*
 * Measures one lazy item at a time. For a given index it fetches the key and content type from the
 * item provider, measures the item's children, and wraps them, together with the layout settings
 * held here, into a LazyItem. The constructor also derives childConstraints, which bound only the
 * cross axis.
 */
package unnamed;

import java.util.List;

public final class LazyGridMeasurePolicy extends NotificationStyle {
    public final Density measureScope;
    public final int itemCount;
    public final int spacing;
    public final ItemAlignment horizontalAlignment;
    public final MeasurePolicy verticalAlignment;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final long itemConstraints;
    public final ItemProvider itemProvider;
    public final AnimatedItem state;
    public final Density measurer;
    public final boolean isVertical;
    public final long childConstraints;

    public LazyGridMeasurePolicy(long constraints, boolean isVertical, ItemProvider itemProvider, Density measureScope, int itemCount, int spacing, ItemAlignment horizontalAlignment, MeasurePolicy verticalAlignment, int beforeContentPadding, int afterContentPadding, long itemConstraints, AnimatedItem state) {
        super((byte) 3);
        this.isVertical = isVertical;
        this.measureScope = measureScope;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.itemConstraints = itemConstraints;
        this.state = state;
        this.itemProvider = itemProvider;
        // measurer is the same Density object as measureScope.
        this.measurer = measureScope;
        // For a vertical list, children get the incoming max width and an unbounded height. For a
        // horizontal list, they get an unbounded width and the incoming max height. Both minimums
        // are 0.
        this.childConstraints = ConstraintFactory.create(0, isVertical ? ConstraintValues.maxWidth(constraints) : Integer.MAX_VALUE, 0, isVertical ? Integer.MAX_VALUE : ConstraintValues.maxHeight(constraints), 5);
    }

    @Override
    public final Placeable measure(int index, int offset, int size, long constraints) {
        return measureItem(index, constraints);
    }

    public final LazyItem measureItem(int index, long constraints) {
        int spacing;
        ItemProvider provider = this.itemProvider;
        Object key = provider.getKey(index);
        Object contentType = provider.content.contentTypeAt(index);
        // Children are measured with the constraints passed in, not with childConstraints.
        List placeables = measureChildren(this.measurer, index, constraints);
        // The last item gets no trailing spacing: with itemCount 10, index 9 gets 0 and indices 0
        // to 8 get spacing.
        if (index == this.itemCount - 1) {
            spacing = 0;
        } else {
            spacing = this.spacing;
        }
        // Layout direction is read on every call, so a change between measurements is picked up.
        FlowState layoutDirection = this.measureScope.layoutScope.getLayoutDirection();
        PlacementAnimator placement = this.state.placementAnimator;
        boolean isVertical = this.isVertical;
        ItemAlignment horizontalAlignment = this.horizontalAlignment;
        MeasurePolicy verticalAlignment = this.verticalAlignment;
        int beforeContentPadding = this.beforeContentPadding;
        int afterContentPadding = this.afterContentPadding;
        long itemConstraints = this.itemConstraints;
        LazyItem lazyItem = new LazyItem(index, placeables, isVertical, horizontalAlignment, verticalAlignment, layoutDirection, beforeContentPadding, afterContentPadding, spacing, itemConstraints, key, contentType, placement, constraints);
        return lazyItem;
    }
}
