/*
 * A byte buffer whose text form decodes the written bytes with the owner's charset and drops one
 * trailing carriage return.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TrimmingByteStream extends ByteArrayOutputStream {
    public final CharsetSource owner;

    public TrimmingByteStream(CharsetSource owner, int i) {
        super(i);
        this.owner = owner;
    }

    @Override
    public final String toString() {
        // Only the first count bytes of buf are valid data.
        int i = this.count;
        // A trailing carriage return is left out
        if (i > 0 && this.buf[i - 1] == 13) {
            i--;
        }
        try {
            return new String(this.buf, 0, i, this.owner.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
