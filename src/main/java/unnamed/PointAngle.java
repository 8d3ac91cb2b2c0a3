/*
 * Keeps a path node and a reference point and gives the angle between them in degrees.
 */
package unnamed;

public final class PointAngle extends PathSegment {

    public final PathLineNode point;
    public final float x;
    public final float y;

    public PointAngle(PathLineNode pathLineNode, float f, float f2) {
        this.point = pathLineNode;
        this.x = f;
        this.y = f2;
    }

    /**
     * Uses atan rather than atan2, so results fall between -90 and 90. dx 1, dy 1 and dx -1, dy -1
     * both give 45, and dx 0 gives ±90 or NaN.
     */
    public final float angle() {
        return (float) Math.toDegrees(Math.atan((this.point.lineY - this.y) / (this.point.lineX - this.x)));
    }
}
