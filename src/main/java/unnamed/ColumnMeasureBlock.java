/*
 * Runs as a ValueAction that takes a placement scope and hands each captured child to it with
 * computed offsets inside a width by height box. Offsets come from the ColumnLayout's spacing,
 * arrangement, alignments, spec and reversed flag, scaled by the scope's b() factor, plus spec
 * padding resolved for the density's layout direction. The itemsList element gets the only blended
 * position: it is interpolated by alignmentBias between a start-anchored and an end-anchored
 * arrangement. The other children get fixed offsets built from the sizes of their neighbours, so
 * each child's position depends on the ones before or after it.
 */
package unnamed;

/** Places the measured children of the layout. */
public final class ColumnMeasureBlock implements ValueAction {

    /**
     * Supplies the alignments, spacing, arrangement, spec and reversed flag that invoke reads.
     */
    public final ColumnLayout measureScope;
    public final oo6 startItem;
    public final oo6 startSpacer;
    public final oo6 endItem;
    public final oo6 centerItem;
    public final oo6 endSpacer;
    public final oo6 overflowItem;
    public final oo6 bottomItem;
    public final oo6 topItem;
    /**
     * Its element is read only when invoke runs, as bottomPad; a null element skips the blended
     * placement.
     */
    public final ValueHolder2 itemsList;
    public final int width;
    public final int height;
    /**
     * Only its layout direction is read, to decide which padding leads.
     */
    public final LayoutDensity density;
    /**
     * Blend factor given to LazyInit.lerp and lerpInt for both coordinates of the itemsList
     * element.
     */
    public final float alignmentBias;

    public ColumnMeasureBlock(ColumnLayout measureScope, int width, int height, oo6 startItem, oo6 endItem, oo6 startSpacer, oo6 centerItem, oo6 endSpacer, ValueHolder2 itemsList, oo6 topItem, oo6 bottomItem, oo6 overflowItem, LayoutDensity density, float alignmentBias) {
        this.measureScope = measureScope;
        this.width = width;
        this.height = height;
        this.startItem = startItem;
        this.endItem = endItem;
        this.startSpacer = startSpacer;
        this.centerItem = centerItem;
        this.endSpacer = endSpacer;
        this.itemsList = itemsList;
        this.topItem = topItem;
        this.bottomItem = bottomItem;
        this.overflowItem = overflowItem;
        this.density = density;
        this.alignmentBias = alignmentBias;
    }

    @Override
    public final Object invoke(Object placementScope) {
        no6 scope = (no6) placementScope;
        oo6 bottomPad = (oo6) this.itemsList.element;
        ColumnLayout layout = this.measureScope;
        je9 startAlignment = layout.startAlignment;
        je9 endAlignment = layout.endAlignment;
        float scopeDensity = scope.b();
        tk4 layoutDirection = this.density.getLayoutDirection();
        float spacing = layout.spacing;
        float spacingPx = scope.b() * spacing;
        ArrangementSpec arrangement = layout.arrangement;
        LayoutSpec spec = layout.spec;

        scope.g(this.bottomItem, 0, 0, 0.0f);
        // The overflow item's n is taken off the width, and all later centering uses what remains:
        // e.g. width 200 and n 50 leave 150; with no overflow item the full width is used.
        int overflowWidth = this.overflowItem != null ? this.overflowItem.n : 0;
        int availableWidth = this.width - overflowWidth;
        // spec.size() scaled and rounded; it is the non-reversed start offset and is passed to
        // childSize for each spaced child.
        int spacedHeight = FloatUtils.roundToInt(spec.size() * scopeDensity);
        if (this.startItem != null) {
            // Centers the start item across availableWidth: e.g. availableWidth 150 and n 50 give
            // round(100 / 2) = 50.
            int y = Math.round((availableWidth - this.startItem.n) / 2.0f * 1.0f);
            no6.k(scope, this.startItem, 0, y);
        }
        // The height bounds the main axis; the end item and center item offsets count back from
        // it.
        int doneIndicatorY = this.height;
        oo6 endItem = this.endItem;
        if (bottomPad != null) {
            boolean reversed = layout.reversed;
            // Before blending, the offset is centered in availableWidth when reversed, otherwise
            // it is the spec offset.
            int startXUnbounded = reversed ? Math.round((availableWidth - bottomPad.n) / 2.0f * 1.0f) : spacedHeight;
            // The end target is minus half the item's n, e.g. n 30 gives -15.
            int spacePos = -(bottomPad.n / 2);
            float alignmentBias = this.alignmentBias;
            int startX = LazyInit.lerpInt(alignmentBias, startXUnbounded, spacePos);
            float startPadding = PaddingModifiers.beforePadding(spec, layoutDirection) * scopeDensity;
            float endPadding = PaddingModifiers.afterPadding(spec, layoutDirection) * scopeDensity;
            // Leading and trailing items widen the padding by their size
            float startClip = startPadding;
            if (this.startItem != null) {
                float gap = startPadding - spacingPx;
                // Padding beyond the spacing is kept but never goes negative: e.g. padding 24,
                // spacing 20 and item c 40 give 44, while padding 16 gives just 40.
                startClip = this.startItem.c + (gap < 0.0f ? 0.0f : gap);
            }
            float endClip = endPadding;
            if (endItem != null) {
                float gap = endPadding - spacingPx;
                endClip = endItem.c + (gap < 0.0f ? 0.0f : gap);
            }
            // In right-to-left layouts the after padding becomes the leading reference.
            float startPlacementReference = layoutDirection == tk4.Ltr ? startPadding : endPadding;
            float clipReference = layoutDirection == tk4.Ltr ? startClip : endClip;
            ArrangementFn arrangeFn = Metrics.startAnchor(arrangement);
            // Start-anchored position: arranged in the height minus both rounded clips, then
            // shifted by the leading clip.
            float arranged = ((Arranger) arrangeFn).arrange(bottomPad.c,
                    doneIndicatorY - FloatUtils.roundToInt(startClip + endClip), layoutDirection) + clipReference;
            ArrangementFn arrangeFn2 = Metrics.endAnchor(arrangement);
            // End-anchored position counts only the paddings, so the start and end items do not
            // narrow it.
            float arranged2 = ((Arranger) arrangeFn2).arrange(bottomPad.c,
                    doneIndicatorY - FloatUtils.roundToInt(startPadding + endPadding), layoutDirection) + startPlacementReference;
            scope.g(bottomPad, FloatUtils.roundToInt(LazyInit.lerp(arranged, arranged2, alignmentBias)), startX, 0.0f);
        }
        if (this.startSpacer != null) {
            // The start spacer follows the start item, or starts at 0 without one.
            int startSpacerX = this.startItem != null ? this.startItem.c : 0;
            int childWidth = ColumnLayout.childSize(0, layout, availableWidth, spacedHeight, bottomPad, this.startSpacer);
            PlacementBlock block = new PlacementBlock(endAlignment, (byte) 0);
            no6.n(scope, this.startSpacer, startSpacerX, childWidth, block, 4);
        }
        int startItemWidth = this.startItem != null ? this.startItem.c : 0;
        // Offset past the start item and start spacer, shared by the end spacer and the top item:
        // e.g. c values 40 and 16 give 56.
        int edgeSpacerFallbackX = (this.startSpacer != null ? this.startSpacer.c : 0) + startItemWidth;

        int childWidth2 = ColumnLayout.childSize(0, layout, availableWidth, spacedHeight, bottomPad, this.endSpacer);
        no6.k(scope, this.endSpacer, edgeSpacerFallbackX, childWidth2);

        if (this.topItem != null) {
            int childWidth3 = ColumnLayout.childSize(0, layout, availableWidth, spacedHeight, bottomPad, this.topItem);
            PlacementBlock block3 = new PlacementBlock(startAlignment, (byte) 1);
            no6.n(scope, this.topItem, edgeSpacerFallbackX, childWidth3, block3, 4);
        }
        if (this.centerItem != null) {
            // Puts the center item just before the end item: e.g. height 400, end c 48 and center
            // c 100 give 252.
            int centerX = doneIndicatorY - (endItem != null ? endItem.c : 0) - this.centerItem.c;
            int childWidth4 = ColumnLayout.childSize(0, layout, availableWidth, spacedHeight, bottomPad, this.centerItem);
            PlacementBlock block4 = new PlacementBlock(endAlignment, (byte) 2);
            no6.n(scope, this.centerItem, centerX, childWidth4, block4, 4);
        }
        if (endItem != null) {
            // The end item sits flush with the far edge and is centered across availableWidth.
            no6.k(scope, endItem, doneIndicatorY - endItem.c, Math.round((availableWidth - endItem.n) / 2.0f * 1.0f));
        }
        if (this.overflowItem != null) {
            // The overflow item goes at availableWidth, in the strip taken off the width earlier.
            no6.k(scope, this.overflowItem, 0, availableWidth);
        }
        return cu9.a;
    }

}
