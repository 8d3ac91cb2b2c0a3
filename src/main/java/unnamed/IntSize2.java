/*
 * Immutable width and height pair checked at construction, with UNSPECIFIED (-1, -1) as the shared
 * unset value.
 */
package unnamed;


// Width and height pair; -1 marks an unset dimension.
public final class IntSize2 {

    public static final IntSize2 UNSPECIFIED = new IntSize2(-1, -1);

    public final int width;

    public final int height;

    static {
        new IntSize2(0, 0);
    }

    public IntSize2(int w, int h) {
        // A side is rejected only if it is negative and not -1: (-1, 5) and (0, 0) pass, (-2, 5)
        // does not; the result is passed to ye.h.
        boolean valid = true;
        if (w != -1 && w < 0) {
            valid = false;
        }
        if (h != -1 && h < 0) {
            valid = false;
        }
        ye.h(valid);
        this.width = w;
        this.height = h;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        boolean r2 = other instanceof IntSize2;
        if (r2) {
            IntSize2 u = (IntSize2) other;
            if (this.width == u.width && this.height == u.height) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int w = this.width;
        // Width is rotated by 16 bits and XORed with height: (1, 2) gives 65536 ^ 2 = 65538, and
        // UNSPECIFIED gives -1 ^ -1 = 0.
        return this.height ^ ((w << 16) | (w >>> 16));
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
