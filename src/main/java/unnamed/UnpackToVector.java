/*
 * A shared one-argument function that unwraps a PackedOffset and splits its long into two floats.
 */
package unnamed;

public final class UnpackToVector extends LambdaImpl implements ValueAction {
    public static final UnpackToVector INSTANCE = new UnpackToVector();

    public UnpackToVector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        long v = ((PackedOffset) o).packedValue;
        return this.invoke___ExYCQ(v);
    }

    /** Splits the packed value into its high (x) and low (y) float halves. */
    public final Vector2 invoke___ExYCQ(long packed) {
        int v1 = PackedOffset.SIZE;
        // The arithmetic shift followed by the int cast keeps the high 32 bits, and the mask keeps
        // the low 32, so 0x3F80000040000000 gives an x of 1.0 and a y of 2.0.
        long h = packed >> 32;
        float vx = Float.intBitsToFloat((int) h);
        float vy = Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
        return new Vector2(vx, vy);
    }
}
