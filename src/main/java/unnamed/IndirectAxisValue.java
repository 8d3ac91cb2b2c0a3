/*
 * Wraps an int so that it compares, hashes and prints by that value; two instances holding 3 are
 * equal and hash alike.
 */
package unnamed;

public final class IndirectAxisValue {
    public final int value;

    public IndirectAxisValue(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // Objects of any other type, and null, are never equal to this one.
        if (obj instanceof IndirectAxisValue) {
            return this.value == ((IndirectAxisValue) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return HashUtils.surrounded(this.value, "IndirectPointerEventPrimaryDirectionalMotionAxis(value=", ")");
    }
}
