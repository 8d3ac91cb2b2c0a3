/*
 * Layout modifier that limits a child to a width and height range given by four float bounds,
 * where NaN leaves a bound unset. boundsConstraints turns those floats into pixel constraints
 * through the scope's roundToPx, and measure and all four intrinsic queries start from that
 * result. measure either fits the bounds into the incoming constraints or merges the two side by
 * side, then measures the child once and reports the child's own size. The intrinsic queries
 * answer a fixed bound directly; otherwise they ask the child and clamp its answer into the
 * bounds.
 */
package unnamed;

public final class AlignedBoxModifier extends BaseSessionComponent implements LayoutNodeModifier {
    /**
     * Values are in the units roundToPx converts. A NaN bound stays open: boundsConstraints turns
     * an open min into 0 and an open max into Integer.MAX_VALUE, and measure takes that side from
     * the incoming constraints instead.
     */
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    /**
     * Chooses between the two measure modes. It also decides whether the intrinsic queries pass
     * the cross-axis size through as given (true) or clamp it into the bounds first (false).
     */
    public boolean keepAspectRatio;

    /**
     * When the bounds pin the width to one value, that value is returned and the child is never
     * asked. Otherwise the child answers for height i, which is clamped into the bounds' height
     * range unless keepAspectRatio is set, and its answer is clamped into the bounds' width range.
     * For example, bounds width 50..200 and a child answer of 300 give 200.
     */
    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int i) {
        long roundedConstraints = boundsConstraints(scope);
        if (ConstraintValues.hasFixedWidth(roundedConstraints)) {
            return ConstraintValues.getMaxWidth(roundedConstraints);
        }
        return ConstraintHelpers.constrainWidth(measurable.minIntrinsicWidth(!keepAspectRatio ? ConstraintHelpers.constrainHeight(i, roundedConstraints) : i), roundedConstraints);
    }

    /**
     * Bounds are rounded and clamped first, so a negative or NaN float never reaches the child.
     * The child is measured exactly once, and its width and height become this node's size, with
     * the placeable passed to the placement function.
     */
    @Override
    public final LayoutResult measure(final LayoutScope scope, MeasurableChild measurable, long constraints) {
        // With keepAspectRatio set, the bounds are constrained into the incoming constraints.
        // Otherwise each bound that is not specified comes from the incoming constraints,
        // kept within the specified range.
        long boundsAndConstraints = boundsConstraints(scope);
        final long size;
        if (keepAspectRatio) {
            size = ConstraintHelpers.constrain(constraints, boundsAndConstraints);
        } else {
            int minWidth;
            // A set min comes straight from the bounds. An unset min takes the incoming min but is
            // pulled down to the bounds max so it never exceeds it. For example, an incoming min
            // of 300 with a bounds max of 200 gives 200. With maxWidth also unset the bounds max
            // is Integer.MAX_VALUE, so the incoming min is kept.
            if (!Float.isNaN(this.minWidth)) {
                minWidth = ConstraintValues.getMinWidth(boundsAndConstraints);
            } else {
                minWidth = ConstraintValues.getMinWidth(constraints);
                int boundsMaxWidth = ConstraintValues.getMaxWidth(boundsAndConstraints);
                if (minWidth > boundsMaxWidth) {
                    minWidth = boundsMaxWidth;
                }
            }
            int maxWidth;
            // The max side mirrors this: an unset max keeps the incoming max but is raised to the
            // bounds min. For example, an incoming max of 80 with a bounds min of 120 gives 120.
            if (!Float.isNaN(this.maxWidth)) {
                maxWidth = ConstraintValues.getMaxWidth(boundsAndConstraints);
            } else {
                maxWidth = ConstraintValues.getMaxWidth(constraints);
                int boundsMinWidth = ConstraintValues.getMinWidth(boundsAndConstraints);
                if (maxWidth < boundsMinWidth) {
                    maxWidth = boundsMinWidth;
                }
            }
            int minHeight;
            // Heights follow the same two rules as the widths.
            if (!Float.isNaN(this.minHeight)) {
                minHeight = ConstraintValues.getMinHeight(boundsAndConstraints);
            } else {
                minHeight = ConstraintValues.getMinHeight(constraints);
                int boundsMaxHeight = ConstraintValues.getMaxHeight(boundsAndConstraints);
                if (minHeight > boundsMaxHeight) {
                    minHeight = boundsMaxHeight;
                }
            }
            int maxHeight;
            if (!Float.isNaN(this.maxHeight)) {
                maxHeight = ConstraintValues.getMaxHeight(boundsAndConstraints);
            } else {
                maxHeight = ConstraintValues.getMaxHeight(constraints);
                int boundsMinHeight = ConstraintValues.getMinHeight(boundsAndConstraints);
                if (maxHeight < boundsMinHeight) {
                    maxHeight = boundsMinHeight;
                }
            }
            size = ConstraintHelpers.create(minWidth, maxWidth, minHeight, maxHeight);
        }

        // Measure the child and take its size.
        final PlacedChild placeable = measurable.measure(size);
        // The reported size is the child's measured size, which may differ from the constraints if
        // the child reports a size outside them.
        return LayoutScope.layout(scope, placeable.width, placeable.height, new PlaceableDispatchFunction1(placeable, (byte) 15));
    }

    /**
     * Follows the same path as minIntrinsicWidth but uses the child's max intrinsic width. For
     * example, bounds width 50..200 and a child answer of 30 give 50.
     */
    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int i) {
        long roundedConstraints = boundsConstraints(scope);
        if (ConstraintValues.hasFixedWidth(roundedConstraints)) {
            return ConstraintValues.getMaxWidth(roundedConstraints);
        }
        return ConstraintHelpers.constrainWidth(measurable.maxIntrinsicWidth(!keepAspectRatio ? ConstraintHelpers.constrainHeight(i, roundedConstraints) : i), roundedConstraints);
    }

    /**
     * Mirror of the width queries with the axes swapped. A fixed bounds height is returned
     * directly; otherwise width i is clamped into the bounds' width range (unless keepAspectRatio
     * is set) before the child is asked, and the answer is clamped into the bounds' height range.
     */
    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int i) {
        long roundedConstraints = boundsConstraints(scope);
        if (ConstraintValues.hasFixedHeight(roundedConstraints)) {
            return ConstraintValues.getMaxHeight(roundedConstraints);
        }
        return ConstraintHelpers.constrainHeight(measurable.minIntrinsicHeight(!keepAspectRatio ? ConstraintHelpers.constrainWidth(i, roundedConstraints) : i), roundedConstraints);
    }

    // Return the constraints to use for measuring the child.
    public final long boundsConstraints(LayoutScope density) {
        // If width is NaN, use Infinity as the max width so that the child can be as big as
        // possible.
        int wBounds = Integer.MAX_VALUE;
        if (!Float.isNaN(maxWidth)) {
            // Enforce constraints
            wBounds = density.roundToPx(maxWidth);
            // A negative rounded bound is lifted to 0 so the max is never negative.
            if (wBounds < 0) {
                wBounds = 0;
            }
        }

        // If height is NaN, use Infinity as the max height so that the child can be as big as
        // possible.
        int hBounds = Integer.MAX_VALUE;
        if (!Float.isNaN(maxHeight)) {
            // Enforce constraints
            hBounds = density.roundToPx(maxHeight);
            if (hBounds < 0) {
                hBounds = 0;
            }
        }

        int minWidth = 0;
        if (!Float.isNaN(this.minWidth)) {
            // Enforce constraints
            minWidth = density.roundToPx(this.minWidth);
            if (minWidth < 0) {
                minWidth = 0;
            } else if (minWidth > wBounds) {
                // A min larger than the max is cut down to it; for example, a min of 150 px with a
                // max of 100 px gives 100.
                minWidth = wBounds;
            }
            // If the max is open and the min reaches Integer.MAX_VALUE, the min is reset to 0
            // rather than holding the open-bound marker.
            if (minWidth == Integer.MAX_VALUE) {
                minWidth = 0;
            }
        }

        int minHeight = 0;
        if (!Float.isNaN(this.minHeight)) {
            // Enforce constraints
            minHeight = density.roundToPx(this.minHeight);
            if (minHeight < 0) {
                minHeight = 0;
            } else if (minHeight > hBounds) {
                minHeight = hBounds;
            }
            // The height gets the same reset.
            if (minHeight == Integer.MAX_VALUE) {
                minHeight = 0;
            }
        }
        // Open sides come out as min 0 and max Integer.MAX_VALUE.
        return ConstraintHelpers.create(minWidth, wBounds, minHeight, hBounds);
    }

    /**
     * Same as minIntrinsicHeight but uses the child's max intrinsic height.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int i) {
        long roundedConstraints = boundsConstraints(scope);
        if (ConstraintValues.hasFixedHeight(roundedConstraints)) {
            return ConstraintValues.getMaxHeight(roundedConstraints);
        }
        return ConstraintHelpers.constrainHeight(measurable.maxIntrinsicHeight(!keepAspectRatio ? ConstraintHelpers.constrainWidth(i, roundedConstraints) : i), roundedConstraints);
    }
}
