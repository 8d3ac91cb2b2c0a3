/*
 * Places a box of a given size inside a larger space by bias per axis, where -1 is the start, 0
 * the middle and 1 the end. Sizes and the result are packed longs, with width or x in the high 32
 * bits and height or y in the low 32 bits. The horizontal bias is mirrored for any direction other
 * than Ltr.
 */
package unnamed;

public final class BiasAlignment implements PositionAligner {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public final long align(long size, long space, DirectionMode direction) {
        // Half the leftover height. For a space height of 100 and a size height of 40 this is 30,
        // so vertical bias -1 gives 0, bias 0 gives 30 and bias 1 gives 60.
        float centerY = (((int) (space & 4294967295L)) - ((int) (size & 4294967295L))) / 2.0f;
        DirectionMode ltr = DirectionMode.Ltr;
        float horizontalBias = this.horizontalBias;
        // For any non-Ltr direction the bias is negated. For example, with 50 spare pixels, bias
        // -1 gives x 50 instead of 0.
        float x = ((direction != ltr ? horizontalBias * -1.0f : horizontalBias) + 1.0f) * ((((int) (space >> 32)) - ((int) (size >> 32))) / 2.0f);
        float y = (1.0f + this.verticalBias) * centerY;
        int roundedX = Math.round(x);
        // Packs x into the high and y into the low 32 bits
        return Math.round(y) & 4294967295L | (long) roundedX << 32;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment biasAlignment = (BiasAlignment) obj;
        return Float.compare(this.horizontalBias, biasAlignment.horizontalBias) == 0 && Float.compare(this.verticalBias, biasAlignment.verticalBias) == 0;
    }

    @Override
    public final int hashCode() {
        float f = this.horizontalBias;
        return Float.hashCode(this.verticalBias) + (Float.hashCode(f) * 31);
    }

    @Override
    public final String toString() {
        return "BiasAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ')';
    }
}
