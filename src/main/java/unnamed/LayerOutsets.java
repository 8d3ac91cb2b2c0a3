/*
 * A singleton value whose four outsets are all fixed at zero dp. The static initializer checks
 * each outset for non-negativity before publishing INSTANCE. equals, hashCode and toString all
 * work from those same zeros.
 */
package unnamed;


public final class LayerOutsets {
    public static final LayerOutsets INSTANCE;

    static {
        LayerOutsets instance = new LayerOutsets();
        // Every comparison is 0 against 0, so none is below zero and the failure branch is never
        // reached.
        if ((ComposeLibJava.dpCompare(0.0f, 0.0f) < 0) || (ComposeLibJava.dpCompare(0.0f, 0.0f) < 0) || (ComposeLibJava.dpCompare(0.0f, 0.0f) < 0) || (ComposeLibJava.dpCompare(0.0f, 0.0f) < 0)) {
            FailFast.fail("Layer outsets must be non-negative");
        }
        INSTANCE = instance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All values are constant zeros, so any two LayerOutsets instances compare equal.
        return (other instanceof LayerOutsets)
                && ComposeLibJava.dpEquals(0.0f, 0.0f)
                && ComposeLibJava.dpEquals(0.0f, 0.0f)
                && ComposeLibJava.dpEquals(0.0f, 0.0f)
                && ComposeLibJava.dpEquals(0.0f, 0.0f);
    }

    @Override
    public final int hashCode() {
        // Four zeros are combined with a factor of 31, so every instance returns the same hash,
        // matching equals.
        return Float.hashCode(0.0f) + StringUtils2.combineHash(0.0f, StringUtils2.combineHash(0.0f, Float.hashCode(0.0f) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String left = ComposeLibJava.dpToString(0.0f);
        String top = ComposeLibJava.dpToString(0.0f);
        String right = ComposeLibJava.dpToString(0.0f);
        String bottom = ComposeLibJava.dpToString(0.0f);

        return StringUtils2.concatTail(
                StringUtils2.concatHead("LayerOutsets(left=", left, ", top=", top, ", right="),
                right,
                ", bottom=",
                bottom,
                ")"
        );
    }
}
