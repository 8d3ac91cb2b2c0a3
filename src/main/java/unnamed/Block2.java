/*
 * Holds one block as an integer type, a last flag and a byte payload, with value semantics: equals
 * and hashCode read the payload's contents rather than the array's identity, and toString prints
 * the bytes.
 */
package unnamed;

import java.util.Arrays;

public final class Block2 {
    public final int type;
    public final boolean last;
    public final byte[] payload;

    public Block2(byte[] payload, int type, boolean last) {
        this.type = type;
        this.last = last;
        // The caller's array is stored as is, so changing it afterwards changes this block's
        // equality and hash.
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        boolean result;
        if (this == obj) {
            result = true;
        } else if (!(obj instanceof Block2)) {
            result = false;
        } else {
            Block2 flacFrameBlock = (Block2) obj;
            // Arrays.equals compares element by element, so two blocks with separate but equal
            // arrays match, and two null payloads also match.
            if (this.type == flacFrameBlock.type && this.last == flacFrameBlock.last && Arrays.equals(this.payload, flacFrameBlock.payload)) {
                same = true;
            } else {
                same = false;
            }
            result = same;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.payload) + HashUtils.hashBoolean(Integer.hashCode(this.type) * 31, 31, this.last);
    }

    @Override
    public final String toString() {
        String joinToString = Arrays.toString(this.payload);
        StringBuilder sb = new StringBuilder("Block(type=");
        sb.append(this.type);
        sb.append(", last=");
        sb.append(this.last);
        sb.append(", payload=");
        return HashUtils.appendClose(sb, joinToString, ")");
    }
}
