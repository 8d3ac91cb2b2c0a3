/*
 * Immutable value holding the parameters of a render effect: blur radius, noise factor, tint list,
 * packed content size and an optional mask. Equals, hashCode and toString also include a fixed
 * tint alpha of 1.0, which is the same for every instance.
 */
package unnamed;

import java.util.List;

public final class RenderEffectParams {
    public final float blurRadius;
    public final float noiseFactor;
    public final List tints;
    /**
     * A packed size, compared and printed through PackedSize, not as a raw number.
     */
    public final long contentSize;
    /**
     * May be null; equals and hashCode both handle a null mask.
     */
    public final EffectMask mask;

    public RenderEffectParams(float f, float f2, List list, long j, EffectMask effectMask) {
        this.blurRadius = f;
        this.noiseFactor = f2;
        this.tints = list;
        this.contentSize = j;
        this.mask = effectMask;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RenderEffectParams) {
                RenderEffectParams renderEffectParams = (RenderEffectParams) obj;
                // The fixed 1.0 comparison is always equal, so only the five stored fields decide
                // the result.
                if (Dimension.equal(this.blurRadius, renderEffectParams.blurRadius) && Float.compare(this.noiseFactor, renderEffectParams.noiseFactor) == 0 && this.tints.equals(renderEffectParams.tints) && Float.compare(1.0f, 1.0f) == 0
                        && PackedSize.equal(this.contentSize, renderEffectParams.contentSize) && StringUtils3.areEqual(this.mask, renderEffectParams.mask)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in with multiplier 31, in the same order equals compares them.
        int hashCode = Float.hashCode(this.blurRadius) * 31;
        int a = FloatHashing.combine(1.0f, HashUtils.hashList(FloatHashing.combine(this.noiseFactor, hashCode, 31), 31, this.tints), 31);
        int a2 = HashUtils.hashLong(this.contentSize, a, 31);
        EffectMask effectMask = this.mask;
        // A null mask adds 0 before the final multiply.
        return (a2 + (effectMask == null ? 0 : effectMask.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        // Prints the fixed tint alpha and progressive=null even though neither is stored.
        return "RenderEffectParams(blurRadius=" + Dimension.toText(this.blurRadius) + ", noiseFactor=" + this.noiseFactor + ", tints=" + this.tints + ", tintAlphaModulate=1.0, contentSize=" + PackedSize.toText(this.contentSize) + ", mask=" + this.mask + ", progressive=null)";
    }
}
