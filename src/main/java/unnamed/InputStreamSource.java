/*
 * Adapts an InputStream to the segment-based source interface: each read copies into the sink's
 * writable tail segment and updates the sink's size. The timeout is checked before each read, and
 * close simply closes the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements StreamSource {
    public final Timeout timeout;
    public final InputStream input;

    public InputStreamSource(InputStream input, Timeout timeout) {
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        // A byteCount of zero returns at once without touching the stream.
        if (byteCount == 0)
            return 0;
        if (byteCount < 0) {
            CoroutineErrors.throwIllegalArgument(CrashReporter.joinLong(byteCount, "byteCount < 0: "));
            return 0;
        }
        try {
            try {
                timeout.throwIfReached();
                Segment segment = sink.writableSegment(1);
                // A read never crosses the end of the 8192-byte segment; a segment with limit 8000
                // and byteCount 1000 reads at most 192 bytes.
                int maxToCopy = (int) Math.min(byteCount, 8192 - segment.limit);
                int bytesRead = input.read(segment.data, segment.limit, maxToCopy);
                if (bytesRead == -1) {
                    // At end of stream, a segment holding no bytes is unlinked from the sink and
                    // recycled, so the sink is not left with an empty segment.
                    if (segment.pos == segment.limit) {
                        sink.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                    return -1L;
                }
                segment.limit += bytesRead;
                // limit and size move together, so the sink's total matches the bytes in its
                // segments.
                sink.size += (long) bytesRead;
                return bytesRead;
            } catch (AssertionError error) {
                // Only the AssertionError that OkioErrors recognises as the Android getsockname
                // failure becomes an IOException; any other is rethrown.
                if (OkioErrors.isAndroidGetsocknameError(error))
                    throw new IOException(error);
                throw error;
            }
        } catch (IOException e) {
            // read declares no IOException, so it leaves unchecked.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void close() throws IOException {
        input.close();
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        return "source(" + this.input + ")";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
