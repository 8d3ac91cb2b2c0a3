/*
 * Maps a text selection onto one selectable text, identified by startId, using providers for its
 * coordinates and its latest text layout. getOffset turns a selection's start or end into a handle
 * position for that layout. getTextRange builds a selection spanning the whole text, and getText
 * returns the text or an empty one. findLineIndex caches its result per layout object.
 */
package unnamed;

public final class TextPositionMapper {
    public final long startId;
    public final PointProvider startProvider;
    public final PointProvider textProvider;
    public final PointProvider endProvider;
    public final TextMetrics metrics;
    public int cachedLineIndex;
    public TextLayoutResult cachedLayout;
    public final TextPositionMapper self;

    public TextPositionMapper(long id, PointProvider startProvider, PointProvider textProvider, PointProvider endProvider, TextMetricsSource metricsSource) {
        this.startId = id;
        this.startProvider = startProvider;
        this.textProvider = textProvider;
        this.endProvider = endProvider;
        this.metrics = metricsSource;
        this.self = this;
        this.cachedLineIndex = -1;
    }

    public final long getOffset(SelectionBounds selRange, boolean start) {
        TextPoint endPoint = selRange.end;
        TextPoint startPoint = selRange.start;
        // Only the handle belonging to this text is resolved. The same fixed value is returned
        // when the handle belongs elsewhere, when the coordinates are absent or r() is false, or
        // when no layout is available.
        if ((start && startPoint.selectableId == startId) || (!start && endPoint.selectableId == startId)) {
            LayoutCoordinates point = getCurrentItem();
            if (point != null) {
                TextLayoutResult layout = (TextLayoutResult) textProvider.invoke();
                if (layout != null) {
                    int pos = start ? startPoint.offset : endPoint.offset;
                    int lineIdx1 = findLineIndex(layout);
                    boolean handlesCrossed = selRange.handlesCrossed;
                    // The offset is clamped to the range from 0 to the findLineIndex result, e.g.
                    // 50 with a bound of 42 becomes 42.
                    return HandlePositions.getHandlePosition(layout, RangeUtils.coerceIn(pos, 0, lineIdx1), start, handlesCrossed);
                }
                return 9205357640488583168L;
            }
            return 9205357640488583168L;
        }
        return 9205357640488583168L;
    }

    public final int findLineIndex(TextLayoutResult layout) {
        // Locking on self keeps the cached index and its layout updated together. The cached index
        // is reused only while the identical layout object is passed in.
        synchronized (self) {
            if (cachedLayout != layout) {
                int targetLine;
                if (layout.d() && !layout.b.c) {
                    // The low 32 bits of layout.c give the character index. The estimated line is
                    // capped at b.f - 1 and then stepped back while b.f of that line is at or past
                    // the index, but never below 0.
                    int charIndex = (int) (layout.c & 4294967295L);
                    int estimatedLine = layout.b.e(charIndex);
                    int maxLine = layout.b.f - 1;
                    targetLine = estimatedLine > maxLine ? maxLine : estimatedLine;
                    while (targetLine >= 0) {
                        int lineStart = layout.b.f(targetLine);
                        if (lineStart >= (int) (layout.c & 4294967295L)) {
                            targetLine -= 1;
                        } else {
                            break;
                        }
                    }
                    if (targetLine < 0) {
                        targetLine = 0;
                    }
                } else {
                    int overflowIdx = layout.b.f;
                    targetLine = overflowIdx - 1;
                }
                int resolvedLineIndex = layout.b.c(targetLine, true);
                cachedLineIndex = resolvedLineIndex;
                cachedLayout = layout;
            }
            int cachedVal = cachedLineIndex;
            return cachedVal;
        }
    }

    public final LayoutCoordinates getCurrentItem() {
        PointProvider invoker = this.startProvider;
        LayoutCoordinates item = (LayoutCoordinates) invoker.invoke();
        if (item != null && item.r()) {
            return item;
        }
        return null;
    }

    public final SelectionBounds getTextRange() {
        PointProvider invoker = this.textProvider;
        TextLayoutResult layout = (TextLayoutResult) invoker.invoke();
        if (layout == null) return null;

        int txtLen = layout.a.a.text.length();
        TextPoint startPt = new TextPoint(layout.a(0), 0, startId);
        // For empty text the end point uses index 0 with offset 0; for "abc" it uses index 2 with
        // offset 3.
        int endIdx = Math.max(txtLen - 1, 0);
        TextPoint endPt = new TextPoint(layout.a(endIdx), txtLen, startId);
        SelectionBounds bounds = new SelectionBounds(startPt, endPt, false);
        return bounds;
    }

    public final AnnotatedStringParser getText() {
        PointProvider invoker = this.textProvider;
        TextLayoutResult layout = (TextLayoutResult) invoker.invoke();
        if (layout == null) return new AnnotatedStringParser("");

        return layout.a.a;
    }
}
