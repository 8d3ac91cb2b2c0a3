/*
 * Moves a point from (startX, startY) to (endX, endY) between startTime and endTime, either along
 * a quarter ellipse or, for mode 3 or a nearly flat span, in a straight line. The constructor
 * measures the arc once and builds lookupTable, which turns an even share of arc length into the
 * share of the quarter turn reached. setProgress uses that table to set sinAngle and cosAngle, and
 * computeDx and computeDy read those two fields to return a velocity of constant speed, so
 * setProgress must run before them.
 */
package unnamed;

import java.util.Arrays;

/** Quarter-ellipse motion between two points, timed so that progress follows arc length. */
public final class ArcLengthCurve {
    /**
     * lookupTable holds SAMPLES + 1 entries, one per hundredth of the arc length.
     */
    private static final int SAMPLES = 100;
    /**
     * The arc is measured with 90 chords, one per degree of the quarter turn.
     */
    private static final int DIVISIONS = 90;

    public float sinAngle;
    public float cosAngle;
    public final float startTime;
    public final float endTime;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    /**
     * -1 when the arc is reversed and 1 otherwise; it also makes setProgress count time back from
     * endTime.
     */
    public final float direction;
    public final float invRange;
    public final float[] lookupTable;
    public final float dxScale;
    public final float dyScale;
    // Arc start point; for a straight line, the velocity per unit of time.
    public final float originX;
    public final float originY;
    /**
     * Arc length summed from the chords, or the straight distance on the linear path; scaledLength
     * is this length per unit of time.
     */
    public final float totalLength;
    public final float scaledLength;
    public final boolean isLinear;

    public ArcLengthCurve(int mode, float startTime, float endTime, float startX, float startY,
                          float endX, float endY) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        float dx = endX - startX;
        float dy = endY - startY;
        // Mode 1 always flips the arc; modes 4 and 5 flip it depending on the vertical direction.
        boolean reversed = mode == 1 || (mode == 4 ? dy > 0.0F : mode == 5 && dy < 0.0F);
        direction = reversed ? -1.0F : 1.0F;
        // Equal start and end times make this infinite.
        invRange = 1.0F / (endTime - startTime);
        lookupTable = new float[SAMPLES + 1];
        // Mode 3 always moves in a straight line.
        boolean linear = mode == 3;
        // A span with |dx| or |dy| under 0.001 takes the straight path as well.
        if (!linear && !(Math.abs(dx) < 0.001F) && !(Math.abs(dy) < 0.001F)) {
            dxScale = dx * direction;
            dyScale = dy * -direction;
            originX = reversed ? endX : startX;
            originY = reversed ? startY : endY;
            float width = endX - startX;
            float height = startY - endY;
            // SharedUtils.arcLengths serves as scratch space for the running chord lengths and
            // must hold at least DIVISIONS + 1 entries; only indices 1 to 90 are written here.
            float[] arcLengths = SharedUtils.arcLengths;
            float length = 0.0F;
            float previousX = 0.0F;
            float previousY = height;
            for (int step = 1; step <= DIVISIONS; step++) {
                // step * 90 / 90 degrees converted to radians, so each step advances one degree.
                double angle = (float) (step * 90.0 / DIVISIONS * 0.017453292519943295);
                float x = (float) Math.sin(angle) * width;
                float y = (float) Math.cos(angle) * height;
                length += (float) Math.hypot(x - previousX, y - previousY);
                arcLengths[step] = length;
                previousX = x;
                previousY = y;
            }
            totalLength = length;
            // normalize
            for (int step = 1; step <= DIVISIONS; step++) {
                // Afterwards arcLengths[90] is 1 and each entry is the share of the arc reached at
                // that degree.
                arcLengths[step] /= length;
            }
            for (int index = 0, size = lookupTable.length; index < size; index++) {
                float target = index / (float) SAMPLES;
                // A negative result encodes insertion point p as -p - 1, so insertion below equals
                // p + 1 and the bracketing samples are lower = p - 1 and p.
                int found = Arrays.binarySearch(arcLengths, 0, DIVISIONS + 1, target);
                if (found >= 0) {
                    lookupTable[index] = found / (float) DIVISIONS;
                } else if (found == -1) {
                    lookupTable[index] = 0.0F;
                } else {
                    int insertion = -found;
                    int lower = insertion - 2;
                    float lowerLength = arcLengths[lower];
                    // Example: target 0.5 with arcLengths[44] = 0.49 and arcLengths[45] = 0.51
                    // gives found = -46, lower = 44, a fraction of 0.5 and an entry of 44.5 / 90,
                    // about 0.494.
                    lookupTable[index] = ((target - lowerLength) / (arcLengths[insertion - 1] - lowerLength) + lower) / DIVISIONS;
                }
            }
            scaledLength = totalLength * invRange;
        } else {
            totalLength = (float) Math.hypot(dy, dx);
            scaledLength = totalLength * invRange;
            originX = dx * invRange;
            originY = dy * invRange;
            // NaN marks the scale fields as unused on this path, so computeDx and computeDy return
            // NaN here.
            dxScale = Float.NaN;
            dyScale = Float.NaN;
            linear = true;
        }
        isLinear = linear;
    }

    /**
     * Scales the tangent (dxScale * cos, -dyScale * sin) so its length equals scaledLength, which
     * gives the same speed at every point of the arc, and returns the x part with the direction
     * sign.
     */
    public final float computeDx() {
        float unscaledDx = dxScale * cosAngle;
        float len = (float) Math.hypot(unscaledDx, -dyScale * sinAngle);
        float scale = scaledLength / len;
        return unscaledDx * direction * scale;
    }

    /**
     * Same scaling as computeDx; only the y part is returned.
     */
    public final float computeDy() {
        float unscaledDx = dxScale * cosAngle;
        float unscaledDy = -dyScale * sinAngle;
        float len = (float) Math.hypot(unscaledDx, unscaledDy);
        float scale = scaledLength / len;
        return unscaledDy * direction * scale;
    }

    public final void setProgress(float time) {
        // t is the elapsed share of the time span, running from 0 to 1; a reversed curve measures
        // it back from endTime.
        float t = (direction == -1.0F ? endTime - time : time - startTime) * invRange;
        float phi = 0.0F;
        if (!(t <= 0.0F)) {
            phi = 1.0F;
            if (!(t >= 1.0F)) {
                // Because t is below 1 here, segment is at most 99 and segment + 1 stays inside
                // the 101-entry table; t = 0.255 gives segment 25 and a fraction of 0.5.
                float tempIdx = t * SAMPLES;
                int segment = (int) tempIdx;
                float[] table = this.lookupTable;
                float low = table[segment];
                phi = Interpolation.blend(table[segment + 1], low, tempIdx - segment, low);
            }
        }
        // phi, from 0 to 1, becomes an angle from 0 to π/2.
        double angle = phi * 1.5707964F;
        sinAngle = (float) Math.sin(angle);
        cosAngle = (float) Math.cos(angle);
    }
}
