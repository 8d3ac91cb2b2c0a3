/*
 * Wraps one int as an immutable value; equals, hashCode and toString depend only on that int, so
 * instances built from the same number are equal and hash alike.
 */
package unnamed;

public final class AutoClearFocusBehavior {
    public final int value;

    public AutoClearFocusBehavior(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AutoClearFocusBehavior)) {
            return false;
        }
        return this.value == ((AutoClearFocusBehavior) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "AutoClearFocusBehavior(value=" + this.value + ")";
    }
}
