/*
 * Holds one frame's id, two flag values and body bytes. Equality, hashing and the text form use
 * the body's contents rather than the array's identity.
 */
package unnamed;

import java.util.Arrays;

public final class Id3Frame {
    public final byte[] body;
    public final int flagsHi;
    public final int flagsLo;
    public final String id;

    public Id3Frame(String id, byte[] body, int flagsHi, int flagsLo) {
        this.id = id;
        this.flagsHi = flagsHi;
        this.flagsLo = flagsLo;
        // The body array is kept as passed, so changing it later changes the results of equals and
        // hashCode.
        this.body = body;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, instanceof here matches only Id3Frame itself.
        if (obj instanceof Id3Frame) {
            Id3Frame id3Frame = (Id3Frame) obj;
            if (this.id.equals(id3Frame.id) && this.flagsHi == id3Frame.flagsHi && this.flagsLo == id3Frame.flagsLo && Arrays.equals(this.body, id3Frame.body)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode() * 31;
        int withHi = CrashReporter.mixHash(this.flagsHi, result, 31);
        int withLo = CrashReporter.mixHash(this.flagsLo, withHi, 31);
        // The body hash is added last, with no further multiply.
        return Arrays.hashCode(this.body) + withLo;
    }

    @Override
    public final String toString() {
        String id = this.id;
        int hi = this.flagsHi;
        int lo = this.flagsLo;
        // The body prints as its byte values, such as [1, 2].
        String string = Arrays.toString(this.body);
        StringBuilder builder = CrashReporter.newBuilder(hi, "Id3Frame(id=", id, ", flagsHi=", ", flagsLo=");
        builder.append(lo);
        builder.append(", body=");
        builder.append(string);
        builder.append(")");
        return builder.toString();
    }
}
