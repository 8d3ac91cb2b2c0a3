/*
 * Converts a packed color between color spaces: its components go through the working space's XY
 * and Z conversion, may be scaled per axis, and are then passed with alpha to the destination
 * space's fromXyz. The three-argument constructor derives the working space, the destination space
 * and the scale factors, then delegates to the four-argument one.
 */
package unnamed;

public class ColorSpaceConverter {
    public final ColorSpace sourceSpace;
    public final ColorSpace workingSpace;
    public final ColorSpace destinationSpace;
    /**
     * Per-axis multipliers for the converted x, y and z values; null means convert does no
     * scaling.
     */
    public final float[] adaptationScale;

    public ColorSpaceConverter(ColorSpace sourceSpace, ColorSpace workingSpace, ColorSpace destinationSpace,
                                float[] adaptationTransform) {
        this.sourceSpace = sourceSpace;
        this.workingSpace = workingSpace;
        this.destinationSpace = destinationSpace;
        this.adaptationScale = adaptationTransform;
    }

    public ColorSpaceConverter(ColorSpace fromSpace, ColorSpace toSpace, int intent) {
        // The target space is stored as sourceSpace, which convert later passes to fromXyz;
        // working and destination spaces both come from convertIfSrgb.
        this(toSpace, convertIfSrgb(fromSpace), convertIfSrgb(toSpace), adaptationFor(fromSpace, toSpace, intent));
    }

    private static ColorSpace convertIfSrgb(ColorSpace space) {
        // Swaps in MusicUtils.convertToSrgb's result only when hasSpaceId matches the id against
        // the constant; otherwise the space is returned unchanged.
        return ColorModelUtils.hasSpaceId(space.id, 12884901888L) ? MusicUtils.convertToSrgb(space) : space;
    }

    private static float[] adaptationFor(ColorSpace src, ColorSpace dst, int intent) {
        float[] targetWhiteXyz = Illuminant.defaultWhitePoint;
        // Only intent 3 yields factors; every other intent returns null, so convert skips scaling.
        if (intent == 3) {
            boolean srcSrgb = ColorModelUtils.hasSpaceId(src.id, 12884901888L);
            boolean dstSrgb = ColorModelUtils.hasSpaceId(dst.id, 12884901888L);
            // Factors arise only when exactly one side matches; both or neither matching gives
            // null.
            if ((srcSrgb && dstSrgb) || !(srcSrgb || dstSrgb)) {
                return null;
            }

            ColorSpace rgbSpace = (ColorSpace)(!srcSrgb ? dst : src);
            // The matching space must be a ColorSpaceRgb, or this cast throws ClassCastException.
            WhitePoint whitePoint = ((ColorSpaceRgb)rgbSpace).whitePoint;

            float[] srcXyz = srcSrgb ? whitePoint.getComponents() : targetWhiteXyz;

            float[] dstXyz = dstSrgb ? whitePoint.getComponents() : targetWhiteXyz;
            // Each factor is source white over destination white on that axis, e.g. a source-side
            // white of (2, 4, 8) against a default of (1, 2, 4) gives (2, 2, 2).
            return new float[]{srcXyz[0] / dstXyz[0], srcXyz[1] / dstXyz[1], srcXyz[2] / dstXyz[2]};
        } else {
            return null;
        }
    }

    public long convert(long v) {
        float x = Color.red(v);
        float y = Color.green(v);
        float z = Color.blue(v);
        float a = Color.alpha(v);
        ColorSpace ws = this.workingSpace;
        long xy = ws.toXy(x, y, z);
        // toXy packs two floats into one long: x's raw bits in the high 32 bits, y's in the low
        // 32.
        float nx = Float.intBitsToFloat((int) (xy >> 32));
        float ny = Float.intBitsToFloat((int) (xy & 0xffffffffL));
        float nz = ws.toZ(x, y, z);
        if (this.adaptationScale != null) {
            nx *= this.adaptationScale[0];
            ny *= this.adaptationScale[1];
            nz *= this.adaptationScale[2];
        }

        return this.destinationSpace.fromXyz(nx, ny, nz, a, this.sourceSpace);
    }
}
