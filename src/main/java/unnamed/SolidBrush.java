/*
 * Fixed brush whose color is the base color at alpha 0.38, computed once at construction; a
 * returns that color, b returns null, and c returns 12.
 */
package unnamed;

public final class SolidBrush implements oa3 {

    public final long color;

    public SolidBrush() {
        long c = ColorAlpha.copyWithAlpha(0.38F, ColorAlpha.baseColor);
        this.color = c;
    }

    @Override
    public final long a() {
        return this.color;
    }

    @Override
    public final hi b(DelegatingDrawScope delegatingDrawScope, o78 size, PaintSpec paintSpec) {
        paintSpec.getClass();
        return null;
    }

    @Override
    public final int c() {
        return 12;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolidBrush)) {
            return false;
        }
        long otherColor = ((SolidBrush) obj).color;
        int i = ColorAlpha.colorSpaceId;
        // Colors are compared through ColorEquality rather than ==, and the 12 from c is left out
        // of the comparison because it never changes.
        return ColorEquality.equalColors(this.color, otherColor);
    }

    @Override
    public final int hashCode() {
        int i = ColorAlpha.colorSpaceId;
        return Integer.hashCode(12) + (Long.hashCode(this.color) * 31);
    }

    @Override
    public final String toString() {
        // The same 12 is what this text describes as the blend mode and what hashCode adds.
        return HashUtils.concat("Plain(color=", ColorAlpha.describe(this.color), ", blendMode=", je0.C0(12), ")");
    }
}
