/*
 * Equality compares the four sides in a fixed order, and the hash folds the same four sides, so
 * equal insets always hash alike.
 */
package unnamed;

// Value type holding the left, top, right and bottom insets.
public final class InsetsValues {

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InsetsValues)) return false;
        InsetsValues otherValues = (InsetsValues) other;
        if (this.left != otherValues.left) return false;
        if (this.top != otherValues.top) return false;
        if (this.right != otherValues.right) return false;
        if (this.bottom != otherValues.bottom) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each side is folded in with multiplier 31, starting from left: insets (1,2,3,4) give
        // ((1*31+2)*31+3)*31+4 = 31810.
        int result = this.left;
        result = result * 31 + this.top;
        result = result * 31 + this.right;
        return result * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        // Only the four side values feed the text; concatFields receives the leading labels with
        // left and top, and right and bottom are appended after it.
        return CrashReporter.concatFields(
                "InsetsValues(left=", ", top=", this.left,
                ", right=", this.top).append(this.right)
                .append(", bottom=").append(this.bottom).append(")")
                .toString();
    }
}
