/*
 * A path segment that carries one x coordinate, passes 3 to the PathSegment constructor, and
 * compares by that coordinate's value.
 */
package unnamed;

public final class HorizontalToOffset extends PathSegment {
    public final float targetX;

    public HorizontalToOffset(float x) {
        super(3);
        this.targetX = x;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Float.hashCode.
        return (obj instanceof HorizontalToOffset) && Float.compare(this.targetX, ((HorizontalToOffset) obj).targetX) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.targetX);
    }

    @Override
    public final String toString() {
        return ResultFailure.concat("HorizontalTo(x=", this.targetX, ")");
    }
}
