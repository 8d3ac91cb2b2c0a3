/*
 * Adds absolute seeking to an ordered data stream. It marks the start with an unlimited read limit
 * and resets to that mark when seeking backwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteDataInputStream extends OrderedDataInputStream {
    public SeekableByteDataInputStream(byte[] bytes) {
        super(bytes);
        this.stream.mark(Integer.MAX_VALUE);
    }

    public SeekableByteDataInputStream(InputStream inputStream) {
        super(inputStream);
        // Streams without mark/reset are rejected because backward seeks rely on reset.
        if (!inputStream.markSupported()) {
            CoroutineErrors.illegalArgument("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }
        this.stream.mark(Integer.MAX_VALUE);
    }

    public final void skipTo(long target) throws IOException {
        int position = this.position;
        // Seeking backwards rewinds to the start, then skips forward
        if (position > target) {
            this.position = 0;
            this.stream.reset();
        } else {
            // Forward seeks skip only the remaining distance. At position 10, skipTo(25) skips 15,
            // while skipTo(4) resets and skips 4.
            target -= position;
        }
        skipFully((int) target);
    }
}
