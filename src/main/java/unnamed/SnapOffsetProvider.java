/*
 * Computes fling distances for a pager from the page size, spacing, current page and page count
 * read from the owner. approachOffset estimates how far a fling may travel toward a target page,
 * keeping the target within one page of the current page and within the page range. snapOffset
 * finds the nearest boundaries before and after the snap position among the visible pages, adjusts
 * them at either scroll end, and lets snapFunction choose between them. Infinite choices are
 * returned as 0.
 */
package unnamed;

import java.util.List;

public final class SnapOffsetProvider
implements SnapFlingDelegate {
    public final ViewOwner owner;
    public final SnapFunction3 snapFunction;

    public SnapOffsetProvider(ViewOwner layoutInfo, SnapFunction3 snapFunction, ScreenDensity density) {
        this.owner = layoutInfo;
        this.snapFunction = snapFunction;
    }

    @Override
    public final float approachOffset(float velocityThreshold, float itemSize) {
        ViewOwner current = this.owner;
        int pageSize = current.pageSize();
        PageStateHolder layoutState = current.layoutInfoState;
        // pageSpacing is the distance from one page start to the next: page size plus spacing.
        // When it is 0, the method returns 0 before dividing by it.
        int pageSpacing = ((PageLayout) layoutState.getValue()).spacing + pageSize;
        if (pageSpacing == 0) {
            return 0.0f;
        }
        int nextPageIndex = current.currentPage;
        // A negative velocity counts from the page after the current one.
        if (velocityThreshold < 0.0f) {
            ++nextPageIndex;
        }
        // Counts whole pages covered by itemSize; for example, 2500 over a spacing of 1000 from
        // page 3 gives a target of 5 before clamping.
        int targetPage = (int) (itemSize / pageSpacing) + nextPageIndex;
        int maxSnap = current.pageCount();
        int distance = 0;
        int limitedPage = MathHelpers.clamp(targetPage, 0, maxSnap);
        current.pageSize();
        int spacing = ((PageLayout) layoutState.getValue()).spacing;
        long page = nextPageIndex;
        // The neighbour bounds are computed in long so that page + 1 cannot overflow int; they are
        // floored at 0 and capped at Integer.MAX_VALUE.
        long previousPage = page - 1L;
        long followingPage = page + 1L;
        // keep the target within one page of the current one, then within the page range
        int offset = Math.abs((MathHelpers.clamp(MathHelpers.clamp(limitedPage, (int) (previousPage < 0L ? 0L : previousPage), (int) (followingPage > 2147483647L ? 2147483647L : followingPage)), 0,
                current.pageCount()) - nextPageIndex) * pageSpacing) - pageSpacing;
        if (offset >= 0) {
            distance = offset;
        }
        // A zero distance is returned as is; otherwise the sign follows the velocity, so a
        // velocity of -3 with a distance of 1000 gives -1000.
        if (distance == 0) {
            return distance;
        }
        return Math.signum(velocityThreshold) * distance;
    }

    @Override
    public final float snapOffset(float velocityThreshold) {
        ViewOwner state = this.owner;
        SnapMetrics layoutInfo = state.layoutInfo().snapPosition;
        List visiblePages = state.layoutInfo().visiblePages;
        int size = visiblePages.size();
        // The infinite starts let the first page on either side replace them. currentSnapOffset
        // keeps the smallest non-negative border and minSnapOffset the largest non-positive one;
        // borders of -120, 40 and 300 give -120 and 40, and a border of exactly 0 sets both.
        float currentSnapOffset = Float.POSITIVE_INFINITY;
        float minSnapOffset = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < size; i++) {
            SnapItem lazyListItemInfo = (SnapItem) visiblePages.get(i);
            int viewportSize = MathHelpers.viewportSize(state.layoutInfo());
            int startOffset = -state.layoutInfo().beforePadding;
            int afterPadding = state.layoutInfo().afterPadding;
            int itemPageSize = state.layoutInfo().pageSize;
            int itemOffset = lazyListItemInfo.offset;
            state.pageCount();
            // Subtracts the value snapPosition gives for this viewport size, page size and
            // paddings from the page's offset.
            float border = (float) itemOffset - layoutInfo.position(viewportSize, itemPageSize, startOffset, afterPadding);
            if (border <= 0.0f && border > minSnapOffset) {
                minSnapOffset = border;
            }
            if (border >= 0.0f && border < currentSnapOffset) {
                currentSnapOffset = border;
            }
        }
        // If every page lies on one side, the missing bound copies the other. With no visible
        // pages, both end up at positive infinity.
        if (minSnapOffset == Float.NEGATIVE_INFINITY) {
            minSnapOffset = currentSnapOffset;
        }
        if (currentSnapOffset == Float.POSITIVE_INFINITY) {
            currentSnapOffset = minSnapOffset;
        }
        // At the forward end, both bounds are zeroed when SnapRules.isForward holds; otherwise
        // only currentSnapOffset is zeroed.
        if (!state.canScrollForward()) {
            if (SnapRules.isForward(state, velocityThreshold)) {
                minSnapOffset = 0.0f;
                currentSnapOffset = 0.0f;
            } else {
                currentSnapOffset = 0.0f;
            }
        }
        // At the backward end, minSnapOffset is always zeroed, and currentSnapOffset is zeroed too
        // unless isForward holds.
        if (!state.canScrollBackward()) {
            boolean forward = SnapRules.isForward(state, velocityThreshold);
            minSnapOffset = 0.0f;
            if (!forward) {
                currentSnapOffset = 0.0f;
            }
        }
        ValuePair pair = new ValuePair(Float.valueOf(minSnapOffset), Float.valueOf(currentSnapOffset));
        float offsetFromStart = ((Number) pair.component1()).floatValue();
        float offsetFromEnd2 = ((Number) pair.component2()).floatValue();
        Object v = this.snapFunction.invoke(Float.valueOf(velocityThreshold), Float.valueOf(offsetFromStart), Float.valueOf(offsetFromEnd2));
        float finalSnappingItem = ((Number) v).floatValue();
        // A result other than the two bounds or 0 only logs a warning and is still used.
        if (finalSnappingItem != offsetFromStart && finalSnappingItem != offsetFromEnd2 && finalSnappingItem != 0.0f) {
            Diagnostics.warn("Final Snapping Offset Should Be one of " + offsetFromStart + ", " + offsetFromEnd2 + " or 0.0");
        }
        // Infinite results, which occur when no page was visible and neither end zeroed the
        // bounds, are returned as 0.
        return finalSnappingItem == Float.POSITIVE_INFINITY ? 0.0f : (finalSnappingItem == Float.NEGATIVE_INFINITY ? 0.0f : finalSnappingItem);
    }
}
