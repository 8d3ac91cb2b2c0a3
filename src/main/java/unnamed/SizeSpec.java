/*
 * Supplies timing, spacing and size settings with defaults: spacing 2, a minimum target of 48 by
 * 48, unbounded velocity and a line margin of 16. Implementers must supply both timeouts and the
 * slop.
 */
package unnamed;

public interface SizeSpec {
    long primaryTimeout();

    long secondaryTimeout();

    default float minimumSpacing() {
        return 2.0f;
    }

    default long minimumTargetSize() {
        // Packs the raw bits of 48f into both the high and low 32 bits of the long, giving equal
        // width and height.
        return ((long) Float.floatToRawIntBits(48.0f) << 32) | (Float.floatToRawIntBits(48.0f) & 0xffffffffL);
    }

    default float maximumVelocity() {
        return Float.MAX_VALUE;
    }

    float slop();

    default float lineMargin() {
        return 16.0f;
    }
}
