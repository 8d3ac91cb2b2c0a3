/*
 * Reads a whole data source into memory in 16384-byte chunks, growing its buffer as needed. It
 * keeps the bytes read as result unless cancelLoad was called. The canceled flag is volatile, so a
 * call from another thread stops the loop after the current read.
 */
package unnamed;

import java.io.IOException;

import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class ByteArrayLoader extends BaseLoader {
    public byte[] buffer;
    public volatile boolean canceled;
    public byte[] result;

    @Override
    public final void load() throws IOException {
        try {
            dataSource.open(dataSpec);
            int offset = 0;
            byte[] bArr = this.buffer;
            int bytesRead = 0;
            while (bytesRead != -1 && !this.canceled) {
                // Grows the buffer by one chunk whenever fewer than 16384 bytes of room remain
                // past offset, so every read has space for a full chunk. The grown array is stored
                // back in buffer.
                if (bArr.length < offset + 16384) {
                    bArr = Arrays.copyOf(bArr, bArr.length + 16384);
                    this.buffer = bArr;
                }
                bytesRead = dataSource.read(bArr, offset, 16384);
                if (bytesRead != -1) {
                    offset += bytesRead;
                }
            }
            // A canceled load leaves result untouched; otherwise result is trimmed to exactly the
            // bytes read.
            if (!this.canceled) {
                this.result = Arrays.copyOf(bArr, offset);
            }
        } finally {
            // The source is closed on every exit, including when open or read throws.
            MusicUtils.closeQuietly(dataSource);
        }
    }

    @Override
    public final void cancelLoad() {
        this.canceled = true;
    }

    public ByteArrayLoader(rg1 dataSource, vg1 dataSpec, int type, TrackFormat trackFormat, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
        super(dataSource, dataSpec, type, trackFormat, selectionReason, selectionData, startTimeUs, endTimeUs);
    }
}
