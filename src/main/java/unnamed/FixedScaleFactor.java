/*
 * A stateless ScaleMode fixed at 0.33. Every FixedScaleFactor equals every other one, all share
 * Float.hashCode(0.33f), and each prints as Fixed(scale=0.33).
 */
package unnamed;

public final class FixedScaleFactor implements ScaleMode {
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FixedScaleFactor) {

            if (Float.compare(0.33f, 0.33f) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return "Fixed(scale=0.33)";
    }

    @Override
    public final int hashCode() {

        return Float.hashCode(0.33f);
    }

}
