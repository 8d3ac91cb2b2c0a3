/*
 * Exposes a ByteBuffer to MediaDataSource readers, with the buffer's limit as the size. Each
 * readAt call moves the shared buffer's position, so calls must not overlap.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override // android.media.MediaDataSource, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] data, int offset, int size) {
        if (position >= this.buffer.limit()) {
            return -1;
        }
        ByteBuffer byteBuffer = this.buffer;
        ((Buffer) byteBuffer).position((int) position);
        int count = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(data, offset, count);
        return count;
    }
}
