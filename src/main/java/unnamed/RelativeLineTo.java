/*
 * Immutable path command for a line by a relative offset. It passes 3 to the vm6 constructor and
 * defines value equality over dx and dy.
 */
package unnamed;

public final class RelativeLineTo extends vm6 {
    public final float dx;
    public final float dy;

    public RelativeLineTo(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final String toString() {
        return "RelativeLineTo(dx=" + this.dx + ", dy=" + this.dy + ")";
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.dx);
        return (hash * 31) + Float.hashCode(this.dy);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeLineTo)) return false;
        RelativeLineTo that = (RelativeLineTo) other;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches Float.hashCode and keeps equals and hashCode consistent.
        if (Float.compare(this.dx, that.dx) != 0) return false;
        return (Float.compare(this.dy, that.dy) == 0);
    }
}
