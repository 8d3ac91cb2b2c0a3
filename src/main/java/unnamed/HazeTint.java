/*
 * Immutable tint made of a color, a blend mode and an optional brush, compared by value; Default
 * has the unspecified color, blend mode 3 and no brush.
 */
package unnamed;

public final class HazeTint {
    public static final HazeTint Default = new HazeTint(ColorAlpha.unspecified, 3, null);
    public final Painter brush;
    public final long color;
    public final int blendMode;

    public HazeTint(long color, int blendMode, Painter brush) {
        this.color = color;
        this.blendMode = blendMode;
        this.brush = brush;
    }

    public final boolean isTinted() {
        // True when a brush is set or the raw color is anything other than 16L.
        return this.color != 16L || this.brush != null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HazeTint))
            return false;
        HazeTint o = (HazeTint) other;
        // Colors are compared through ColorComparisonKt.equal rather than with ==.
        if (!ColorComparisonKt.equal(this.color, o.color))
            return false;
        if (this.blendMode != o.blendMode)
            return false;
        return Intrinsics.areEqual(this.brush, o.brush);
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier hash chain over color and blend mode; a null brush adds 0.
        int result = Long.hashCode(this.color) * 31;
        result = CrashReporter.hashStep(this.blendMode, result, 31);
        Painter brushValue = this.brush;
        return result + (brushValue != null ? brushValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return CrashReporter.builder("HazeTint(color=", ColorAlpha.describe(this.color), ", blendMode=",
                DelayKt.blendModeName(this.blendMode), ", brush=").append(this.brush).append(")").toString();
    }
}
