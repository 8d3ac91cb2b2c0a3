/*
 * Wraps a PositionCalculator with a one-entry memo that returns the previous position when the
 * same two sizes and the same flow state come again.
 */
package unnamed;

public final class CachingLookup implements PositionProvider {
    public final PositionCalculator delegate;
    public IntSize cachedFirst = null;
    public IntSize cachedSecond = null;
    public FlowState cachedFlow = null;
    public OffsetValue cachedResult = null;

    public CachingLookup(PositionCalculator calculator) {
        this.delegate = calculator;
    }

    @Override
    public final long calculatePosition(long j, long j2, PositionContext context, FlowState flow) {
        IntSize intSize;
        OffsetValue offsetValue = this.cachedResult;
        // A hit needs a cached result, both sizes equal to j and j2, and the very same flow
        // object; context is not compared, and any miss overwrites the single cached entry.
        if (offsetValue != null && (intSize = this.cachedFirst) != null && IntSize.a(intSize.a, j)) {
            FlowState flowState = this.cachedFlow;
            IntSize intSize2 = this.cachedSecond;
            if (flowState == flow && intSize2 != null && IntSize.a(intSize2.a, j2)) {
                return offsetValue.value;
            }
        }
        long position = this.delegate.calculatePosition(j, j2, context, flow);
        this.cachedFirst = new IntSize(j);
        this.cachedFlow = flow;
        this.cachedSecond = new IntSize(j2);
        this.cachedResult = new OffsetValue(position);
        return position;
    }
}
