/*
 * Mutable holder for a weight, a fill flag and an optional alignment value, with value equality, a
 * matching hash and a readable string form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RowColumnParentData {
    public float weight;
    public boolean fill;
    public td1 crossAxisAlignment;

    /**
     * Defaults are zero weight, fill on and no alignment.
     */
    public RowColumnParentData() {
        this.weight = 0.0F;
        this.fill = true;
        this.crossAxisAlignment = null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof RowColumnParentData) {
                RowColumnParentData other = (RowColumnParentData) object;
                // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, which
                // agrees with the Float.hashCode used in hashCode.
                return Float.compare(this.weight, other.weight) == 0
                    && this.fill == other.fill
                    && Intrinsics.areEqual(this.crossAxisAlignment, other.crossAxisAlignment);
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.weight);
        result = HashUtils.hash(result * 31, 31, this.fill);

        td1 alignment = this.crossAxisAlignment;
        // A null alignment adds 0; otherwise only its C field feeds the hash.
        int alignmentHash = (alignment == null ? 0 : alignment.C.hashCode());
        return (result + alignmentHash) * 31;
    }

    @Override
    public final String toString() {
        // flowLayoutData is always printed as null.
        return "RowColumnParentData(weight=" + this.weight
            + ", fill=" + this.fill
            + ", crossAxisAlignment=" + this.crossAxisAlignment
            + ", flowLayoutData=" + null + ")";
    }
}
