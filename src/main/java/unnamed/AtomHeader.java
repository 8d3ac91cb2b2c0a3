/*
 * Holds one header's offset, total size, header length and type bytes as a value object. Equality
 * covers all four fields and compares the type array by content rather than by identity, so two
 * headers read from the same bytes match.
 */
package unnamed;

import java.util.Arrays;

public final class AtomHeader {
    public final int offset;
    public final long size;
    public final int headerSize;
    public final byte[] type;

    public AtomHeader(long size, byte[] type, int offset, int headerSize) {
        this.offset = offset;
        this.size = size;
        this.headerSize = headerSize;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtomHeader)) {
            return false;
        }
        AtomHeader atomHeader = (AtomHeader) obj;
        return this.offset == atomHeader.offset
                && this.size == atomHeader.size
                && this.headerSize == atomHeader.headerSize
                && Arrays.equals(this.type, atomHeader.type);
    }

    @Override
    public final int hashCode() {
        // Offset, size and headerSize are folded through the mixing helpers with multiplier 31,
        // and the content hash of the type is added. Every field that equals compares feeds in, so
        // equal headers hash alike.
        int e = CrashReporter.mixInt(
                        this.headerSize,
                        HashUtils.mixLong(this.size, Integer.hashCode(this.offset) * 31, 31),
                        31)
                + Arrays.hashCode(this.type);

        return e;
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.type);
        return "AtomHeader(offset=" + this.offset + ", size=" + this.size + ", headerSize=" + this.headerSize
                + ", type=" + arrays + ")";
    }
}
