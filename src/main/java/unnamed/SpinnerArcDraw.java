/*
 * Draws a circular progress indicator on a canvas: an indicator arc sized by the progress and a
 * track arc over the rest of the circle, with gaps on both sides of the indicator, all rotated by
 * the sum of two animated angles.
 */
package unnamed;

public final class SpinnerArcDraw implements ValueAction {

    public final ExplicitState progress;
    public final boolean adjust;
    public final float strokeWidth;
    public final float gap;
    public final ExplicitState rotation;
    public final ExplicitState rotationOffset;
    public final long trackColor;
    public final StrokeStyle stroke;
    public final long indicatorColor;

    public SpinnerArcDraw(FloatRangeState progress, int adjust, float strokeWidth, float gap, FloatRangeState rotation, FloatRangeState rotationOffset, long trackColor, StrokeStyle stroke, long indicatorColor) {
        this.progress = progress;
        this.adjust = adjust != 0;
        this.strokeWidth = strokeWidth;
        this.gap = gap;
        this.rotation = rotation;
        this.rotationOffset = rotationOffset;
        this.trackColor = trackColor;
        this.stroke = stroke;
        this.indicatorColor = indicatorColor;
    }

    @Override
    public final Object invoke(Object obj) {
        long trackColor = this.trackColor;
        StrokeStyle stroke = this.stroke;
        long indicatorColor = this.indicatorColor;
        CanvasScope scope = (CanvasScope) obj;
        // Converts the progress fraction to degrees; 0.25 gives 90.
        float sweep = ((Number) this.progress.getValue()).floatValue() * 360.0f;
        // Angle taken by the stroke (and the gap when the canvas is not taller than wide)
        float strokeAngle = ((this.adjust
                && !(Float.intBitsToFloat((int) (scope.size() & 4294967295L)) > Float.intBitsToFloat((int) (scope.size() >> 32))))
                ? this.strokeWidth + this.gap : this.strokeWidth)
                / ((float) (scope.toDp(Float.intBitsToFloat((int) (scope.size() >> 32))) * 3.141592653589793d))
                * 360.0f;
        float rotationValue = ((Number) this.rotation.getValue()).floatValue();
        float angle = ((Number) this.rotationOffset.getValue()).floatValue() + rotationValue;
        long center = scope.center();
        InputUtils drawContext = scope.drawContext();
        long saved = drawContext.currentSize();
        drawContext.canvas().save();
        try {
            ((DrawTransform) drawContext.transform).rotate(angle, center);
            // The track starts past the indicator and one gap and leaves a gap before it. With
            // sweep 90 and stroke angle 10 it runs from 100 for 250 degrees; min shrinks the gaps
            // to zero as the sweep nears 0, so no progress draws a full ring.
            ArcDrawing.drawArc(scope, Math.min(sweep, strokeAngle) + sweep, (360.0f - sweep) - (Math.min(sweep, strokeAngle) * 2.0f), trackColor, stroke);
            ArcDrawing.drawArc(scope, 0.0f, sweep, indicatorColor, stroke);
        } finally {
            // Restoring in finally undoes the rotation even if drawing throws, so later drawing is
            // not left rotated.
            ResultFailure.restore(drawContext, saved);
        }
        return UnitValue.INSTANCE;
    }
}
