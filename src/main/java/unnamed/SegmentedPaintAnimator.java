/*
 * A draw callback that paints up to five segments through SegmentPainter. Four animated state
 * values position the segments, and a gap, expressed as a fraction of the high half of the draw
 * size, separates them. Each segment is painted only when its condition on the current state
 * values holds, and its ends are pulled in by the gap fraction except at 0 or 1. The first, third
 * and fifth segments use firstDuration; the second and fourth use secondDuration.
 */
package unnamed;

public final class SegmentedPaintAnimator implements ValueAction {
    public final boolean reversed;
    public final float gap;
    public final ExplicitState firstValue;
    public final long firstDuration;
    public final ExplicitState secondValue;
    public final long secondDuration;
    public final ExplicitState thirdValue;
    public final ExplicitState fourthValue;

    public SegmentedPaintAnimator(int reversed, float gap, MutableExplicitState firstValue, long firstDuration, MutableExplicitState secondValue, long secondDuration, MutableExplicitState thirdValue, MutableExplicitState fourthValue) {
        // Any non-zero int means reversed.
        this.reversed = reversed != 0;
        this.gap = gap;
        this.firstValue = firstValue;
        this.firstDuration = firstDuration;
        this.secondValue = secondValue;
        this.secondDuration = secondDuration;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public final Object invoke(Object value) {
        DrawScope drawScope = (DrawScope) value;
        long size = drawScope.size();
        // The draw size packs two floats into one long: the low 32 bits are read here and the high
        // 32 bits further down.
        int intWidth = (int) (size & 0xFFFFFFFFL);
        float width = Float.intBitsToFloat(intWidth);
        int reverse = this.reversed ? 1 : 0;
        float y = this.gap;
        float extraGap = 0F;

        // Branch to compute adjusted gap
        if (reverse != 0) {
            long size2 = drawScope.size();
            float f1 = Float.intBitsToFloat((int) (size2 & 0xFFFFFFFFL));
            long size3 = drawScope.size();
            float f2 = Float.intBitsToFloat((int) (size3 >> 32));
            // When reversed and the low half is not greater than the high half, the gap grows by
            // the low half converted with toPx.
            if (!(f1 > f2)) {
                extraGap = drawScope.toPx(width);
            }
            y = y + extraGap;
        }

        long size4 = drawScope.size();
        float denom = Float.intBitsToFloat((int) (size4 >> 32));
        // Example: a gap of 10 with toPx returning 200 for the high half gives a gapFrac of 0.05.
        float gapFrac = y / drawScope.toPx(denom);

        float one = 1.0F;

        // Segment 1: firstValue in [0, 1 - gapFrac)
        float firstVal = ((Number) this.firstValue.getValue()).floatValue();
        if (firstVal < one - gapFrac) {
            float firstVal2 = ((Number) this.firstValue.getValue()).floatValue();
            // A start at or below zero stays at 0 instead of being moved by the gap; with
            // firstValue 0.3 and gapFrac 0.05, the segment runs from 0.35 to 1.
            float startVal = (firstVal2 > 0F) ? (((Number) this.firstValue.getValue()).floatValue() + gapFrac) : 0F;
            long dur = this.firstDuration;
            SegmentPainter.paintSegment(drawScope, startVal, 1.0F, dur, width, reverse);
        }

        // Segment 2: firstValue - secondValue > 0
        float diff = ((Number) this.firstValue.getValue()).floatValue() - ((Number) this.secondValue.getValue()).floatValue();
        if (diff > 0F) {
            long dur2 = this.secondDuration;
            ExplicitState secondObj = this.secondValue;
            SegmentPainter.paintSegment(drawScope, ((Number) this.firstValue.getValue()).floatValue(), ((Number) secondObj.getValue()).floatValue(), dur2, width, reverse);
        }

        // Segment 3: secondValue > gapFrac
        float secondVal = ((Number) this.secondValue.getValue()).floatValue();
        if (secondVal > gapFrac) {
            float startVal3 = (((Number) this.thirdValue.getValue()).floatValue() > 0F)
                ? (((Number) this.thirdValue.getValue()).floatValue() + gapFrac) : 0F;
            // A secondValue of 1 or more ends at exactly 1; below 1 the segment ends gapFrac
            // short, so with gapFrac 0.05 a value of 0.8 ends at 0.75.
            float endVal = (((Number) this.secondValue.getValue()).floatValue() < 1.0F)
                ? (((Number) this.secondValue.getValue()).floatValue() - gapFrac) : 1.0F;
            long dur3 = this.firstDuration;
            SegmentPainter.paintSegment(drawScope, startVal3, endVal, dur3, width, reverse);
        }

        // Segment 4: thirdValue - fourthValue > 0
        float diff2 = ((Number) this.thirdValue.getValue()).floatValue() - ((Number) this.fourthValue.getValue()).floatValue();
        if (diff2 > 0F) {
            ExplicitState thirdObj = this.thirdValue;
            long dur4 = this.secondDuration;
            ExplicitState fourthObj = this.fourthValue;
            SegmentPainter.paintSegment(drawScope, ((Number) thirdObj.getValue()).floatValue(), ((Number) fourthObj.getValue()).floatValue(), dur4, width, reverse);
        }

        // Segment 5: fourthValue > gapFrac
        if (((Number) this.fourthValue.getValue()).floatValue() > gapFrac) {
            // Uses the same end rule as segment 3, but the segment always starts at 0.
            float endVal2 = (((Number) this.fourthValue.getValue()).floatValue() < 1.0F)
                ? (((Number) this.fourthValue.getValue()).floatValue() - gapFrac) : one;
            long dur5 = this.firstDuration;
            SegmentPainter.paintSegment(drawScope, 0F, endVal2, dur5, width, reverse);
        }

        // The drawing happens as side effects, and the result is just Unit.
        return Unit.INSTANCE;
    }
}
