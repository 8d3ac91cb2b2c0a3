/*
 * Limits a child's height to a pixel range derived from line counts in a resolved text style.
 * onStart resolves the style for the layout direction, resolves a font and marks the bounds stale.
 * measure and the intrinsic-height queries then call updateBounds, which turns minValue and
 * maxValue into heights from the bottoms of the first three laid-out lines, and clear the flag.
 * markDirty, onAttach and onRecompute set the flag again and invalidate measurement so the next
 * pass recomputes. onStop drops the style and font.
 */
package unnamed;

public final class StyleBoxNode extends BaseSessionComponent implements MeasuringNode, InvalidatableNode, ObserverNode {
    /**
     * Line count for the upper bound; updateBounds converts it into resolvedMax, passing
     * Integer.MAX_VALUE alongside it.
     */
    public int maxValue;
    /**
     * Line count for the lower bound; updateBounds converts it into resolvedMin, passing 1
     * alongside it.
     */
    public byte minValue;
    /**
     * When true, the next measure or intrinsic query recomputes both resolved bounds before
     * reading them.
     */
    public boolean needsResolve;
    /**
     * Pixel bounds written by updateBounds; measure treats -1 as unbounded, and
     * resolveBoundsIfNeeded rewrites them in place as 0 and Integer.MAX_VALUE.
     */
    public int resolvedMax;
    public int resolvedMin;
    /**
     * Style resolved for the current layout direction; null before onStart and after onStop.
     */
    public TextStyle resolvedStyle;
    public TextStyle styleState;
    /**
     * Font result set in onStart and cleared in onStop; onAttach registers its read observer only
     * while this is set.
     */
    public ToggleState textMeasurer;

    @Override
    public final boolean isResizable() {
        return false;
    }

    /**
     * Clamps each resolved bound into the incoming min..max height, measures the child with those
     * heights, and reports the child's own width and height as this node's size.
     */
    @Override
    public final MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
        if (this.needsResolve) {
            // Bounds are recomputed with the font resolver current at this node before resolvedMin
            // and resolvedMax are read below; unlike resolveBoundsIfNeeded, -1 is left as it is
            // here.
            updateBounds(scope, getResolvedStyle(), (FontResolver) CoroutineUtils.currentValueOf(this, LocalKeys.fontResolver));
            this.needsResolve = false;
        }
        // -1 means no bound, the incoming constraint is used as it is
        int min = this.resolvedMin;
        int minHeight = min != -1 ? RangeUtils.clamp(min, ConstraintsUtils.minHeight(constraints), ConstraintsUtils.maxHeight(constraints)) : ConstraintsUtils.minHeight(constraints);
        int max = this.resolvedMax;
        PlacedChild placeable = measurable.measure(ConstraintsUtils.copy(constraints, 0, 0, minHeight, max != -1 ? RangeUtils.clamp(max, ConstraintsUtils.minHeight(constraints), ConstraintsUtils.maxHeight(constraints)) : ConstraintsUtils.maxHeight(constraints), 3));
        return MeasureContext.layout(scope, placeable.width, placeable.height, new PlacementAction(placeable, (byte) 5));
    }

    @Override
    public final void markDirty() {
        this.needsResolve = true;
        // Invalidating measurement makes layout run measure again, where the set flag triggers
        // updateBounds.
        RangeUtils.invalidateMeasurement(this);
    }

    /**
     * Returns the child's min intrinsic height clamped to the normalized bounds; equal bounds
     * answer without asking the child. Example: bounds 40..120 turn a child height of 200 into 120
     * and 10 into 40, and bounds 60..60 give 60.
     */
    @Override
    public final int minIntrinsicHeight(IntrinsicContext scope, MeasurableChild measurable, int i2) {
        resolveBoundsIfNeeded(scope);
        int i3 = this.resolvedMin;
        int i4 = this.resolvedMax;
        if (i3 == i4) {
            return i4;
        }
        int height = measurable.minIntrinsicHeight(i2);
        int i5 = this.resolvedMin;
        int i6 = this.resolvedMax;
        if (height < i5) {
            height = i5;
        }
        if (height > i6) {
            return i6;
        }
        return height;
    }

    /**
     * Same clamping as minIntrinsicHeight, applied to the child's max intrinsic height.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicContext scope, MeasurableChild measurable, int i2) {
        resolveBoundsIfNeeded(scope);
        int i3 = this.resolvedMin;
        if (i3 == this.resolvedMax) {
            return i3;
        }
        int height = measurable.maxIntrinsicHeight(i2);
        int i4 = this.resolvedMin;
        int i5 = this.resolvedMax;
        if (height < i4) {
            height = i4;
        }
        if (height > i5) {
            return i5;
        }
        return height;
    }

    @Override
    public final void onAttach() {
        if (this.textMeasurer != null) {
            // Observer variant 1 is registered only when a font result exists, i.e. between
            // onStart and onStop.
            ListUtils4.observeReads(this, new StyleBoxObserver(this, (byte) 1));
        }
        this.needsResolve = true;
        RangeUtils.invalidateMeasurement(this);
    }

    @Override
    public final void onRecompute() {
        // Re-resolving against the current layout direction lets a direction change reach the next
        // measure.
        this.resolvedStyle = ContextMenuItem.resolve(this.styleState, BaseRecord.requireLayout(this).layoutDirection);
        this.needsResolve = true;
        RangeUtils.invalidateMeasurement(this);
    }

    public final TextStyle getResolvedStyle() {
        TextStyle textStyle = this.resolvedStyle;
        if (textStyle != null) {
            return textStyle;
        }
        // Reached when bounds are stale while no style is set, for example a measure before
        // onStart.
        throw CrashReporter.illegalState("Resolved style is not set.");
    }

    @Override
    public final void onStart() {
        FontResolver fontResolver = (FontResolver) CoroutineUtils.currentValueOf(this, LocalKeys.fontResolver);
        this.resolvedStyle = ContextMenuItem.resolve(this.styleState, BaseRecord.requireLayout(this).layoutDirection);
        FontFamilyRef fontFamily = getResolvedStyle().spanStyle.fontFamily;
        FontWeightRef fontWeight = getResolvedStyle().spanStyle.fontWeight;
        // Missing weight, style or synthesis fall back to DEFAULT, 0 and 65535 before the font is
        // resolved.
        FontWeightRef weight = fontWeight == null ? FontWeightRef.DEFAULT : fontWeight;
        FontStyleRef fontStyle = getResolvedStyle().spanStyle.fontStyle;
        int styleValue = fontStyle != null ? fontStyle.value : 0;
        FontSynthesisRef fontSynthesis = getResolvedStyle().spanStyle.fontSynthesis;
        int synthesisValue = fontSynthesis != null ? fontSynthesis.value : 65535;
        // The cast requires the provided resolver to be a FontResolverImpl; any other
        // implementation throws ClassCastException.
        this.textMeasurer = ((FontResolverImpl) fontResolver).resolve(fontFamily, weight, styleValue, synthesisValue);
        ListUtils4.observeReads(this, new StyleBoxObserver(this, (byte) 0));
        // Only the flag is set here, unlike markDirty, so measurement is not invalidated at this
        // point.
        this.needsResolve = true;
    }

    @Override
    public final void onStop() {
        // Clearing needsResolve keeps a later measure from calling getResolvedStyle on the
        // now-null style; the last computed bounds are reused instead.
        this.resolvedStyle = null;
        this.textMeasurer = null;
        this.needsResolve = false;
    }

    public final void updateBounds(MeasureContext scope, TextStyle textStyle, FontResolver fontResolver) {
        LayoutParagraph paragraph = TextLayoutHelper.layout(textStyle, scope, fontResolver, 3, true).paragraph;
        float firstLine = paragraph.lineBottom(0);
        float secondLine = paragraph.lineBottom(1);
        float thirdLine = paragraph.lineBottom(2);
        this.resolvedMin = BaseRecord.linesToHeight(firstLine, secondLine, thirdLine, this.minValue, 1);
        this.resolvedMax = BaseRecord.linesToHeight(firstLine, secondLine, thirdLine, this.maxValue, Integer.MAX_VALUE);
    }

    public final void resolveBoundsIfNeeded(IntrinsicContext scope) {
        if (this.needsResolve) {
            updateBounds(scope, getResolvedStyle(), (FontResolver) CoroutineUtils.currentValueOf(this, LocalKeys.fontResolver));
            this.needsResolve = false;
        }
        // Normalization writes back into the fields, so a negative min becomes 0 and a -1 max
        // becomes Integer.MAX_VALUE; the intrinsic clamps need no special case, and measure later
        // sees these values instead of -1.
        int min = this.resolvedMin;
        this.resolvedMin = min >= 0 ? min : 0;
        int max = this.resolvedMax;
        this.resolvedMax = max == -1 ? Integer.MAX_VALUE : max;
    }
}
