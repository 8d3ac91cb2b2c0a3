/*
 * Adapts a media3 data source to the Android MediaDataSource random-access read interface. getSize
 * opens the URI once from offset 0 to learn the length, and leaves that connection open. readAt
 * serves each request in one of three ways: from cachedChunks when the position is behind the
 * current reader, by reading and discarding up to 4 MiB on the current reader when the position is
 * ahead, or else by replacing the reader at the requested position. All public methods are
 * synchronized, so the reader, the opened flag and the counters change only under the instance
 * lock. close releases the reader and closes the fetcher if getSize's connection is still open.
 */
package unnamed;

import android.media.MediaDataSource;
import android.net.Uri;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import kotlin.ResultKt;

public final class BufferedUriMediaDataSource extends MediaDataSource {
    public static final byte[] EMPTY_BUFFER = new byte[0];
    /**
     * Forward gaps of at most 4,194,304 bytes are skipped by reading and discarding from the
     * current reader. Larger gaps fall through to opening a new reader.
     */
    private static final int MAX_FORWARD_DRAIN_BYTES = 4 * 1024 * 1024;
    /**
     * Upper bound on the discard buffer. A 10,000-byte gap uses a 10,000-byte buffer because the
     * smaller of gap and bound is taken, while a 1 MiB gap uses 262,144 bytes over four reads.
     */
    private static final int CHUNK_SIZE_BYTES = 256 * 1024;

    public final Uri uri;
    public final CancelSignal cancelSignal;
    public final mc2 dataFetcher;
    /**
     * True while dataFetcher holds the connection opened by getSize. readAt clears it as soon as
     * it creates a new ChunkReader, so afterwards close and getSize no longer close the fetcher
     * directly.
     */
    public boolean opened;
    public boolean sizeKnown;
    /**
     * Holds -1 for an unknown length, so readAt's end-of-data check applies only when sizeKnown is
     * set and size is non-negative.
     */
    public long size;
    public final ChunkList cachedChunks;
    public ChunkReader currentReader;

    /**
     * Counters kept by readAt: bytes returned to callers, total nanoseconds spent inside readAt
     * including calls that throw, and how often an existing reader was replaced.
     */
    public long bytesRead;
    public long readTimeNanos;
    public int seekCount;
    public long pendingSeek;

    public BufferedUriMediaDataSource(Uri uri, CancelSignal cancelSignal) {
        this.uri = uri;
        this.cancelSignal = cancelSignal;
        // DefaultDataSource picks a concrete source from the URI scheme, and the factory is built
        // from the application context obtained through ServiceLocator.
        this.dataFetcher = new DefaultDataSource.Factory(ServiceLocator.getContext()).createDataSource();
        this.size = -1L;
        this.cachedChunks = new ChunkList();
    }

    @Override
    public final synchronized long getSize() throws FileNotFoundException, InterruptedIOException,
            UnsupportedEncodingException, IOException {
        // The length is fetched only on the first call; later calls return the cached size without
        // any I/O.
        if (!sizeKnown) {
            ChunkReader reader = this.currentReader;
            if (reader != null) {
                // Any active reader is released and dropped first, so the next readAt builds a
                // fresh reader instead of using a stream that the reopen below replaces.
                reader.release();
            }
            this.currentReader = null;
            // Closes an earlier connection before reopening. A failure is only wrapped by
            // createFailure and discarded, so it never stops the reopen.
            if (opened) {
                try {
                    this.dataFetcher.close();
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
            }
            mc2 fetcher = this.dataFetcher;
            Map headers = Collections.EMPTY_MAP;
            // A DataSpec from offset 0 with length -1 requests the whole resource; open returns
            // the resolved length, or a negative value when it is unknown.
            long length = fetcher.open(new DataSpec(this.uri, 0L, -1L));
            // Every negative result is normalized to -1, so callers see a single "unknown" value.
            this.size = (length < 0L) ? -1L : length;
            sizeKnown = true;
            // The connection is left open at offset 0 so that a first readAt at position 0 can
            // take it over instead of opening again.
            opened = true;
        }
        return this.size;
    }

    @Override
    public final synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        int mode;
        buffer.getClass();
        // Cancellation is checked before any other work, including the zero-length case, and is
        // raised as an undeclared InterruptedException.
        if ((Boolean) this.cancelSignal.invoke()) {
            // InterruptedException is checked, so it is rethrown undeclared
            throw sneakyThrow(new InterruptedException("cancelled"));
        }
        // A zero-length request returns 0 without touching the stream or the counters.
        if (size == 0) return 0;
        // mode is -1 for a negative position, 0 for position 0 and 1 otherwise. Only mode 0 may
        // reuse getSize's connection.
        if (position < 0L) {
            mode = -1;
        } else {
            mode = (position == 0L) ? 0 : 1;
        }
        if (mode < 0) return -1;
        // Returns -1 for end of data; for example, with size 1000 a read at position 1000 returns
        // -1.
        if (this.sizeKnown && this.size >= 0L && position >= this.size) return -1;
        // The elapsed time is added in the finally block, so reads that throw are still counted in
        // readTimeNanos.
        long startTime = System.nanoTime();
        try {
            if (this.currentReader != null) {
                long endPosition = this.currentReader.position;
                // A backward read is looked up in the cache first; it is served from there only if
                // a chunk covers the position.
                if (position < endPosition) {
                    ChunkList chunks = this.cachedChunks;
                    int matchIndex = -1;
                    // Entries are pairs of (start offset, bytes) and are scanned from last to
                    // first, so the most recently appended chunk that covers the position wins.
                    for (int idx = chunks.size() - 1; idx >= 0; idx--) {
                        kj6 chunk = (kj6) chunks.get(idx);
                        long chunkOffset = ((Number) chunk.component1()).longValue();
                        byte[] chunkData = (byte[]) chunk.component2();
                        // For example, a chunk at offset 1000 with 500 bytes covers positions 1000
                        // through 1499.
                        if (position >= chunkOffset && position < chunkOffset + (long) chunkData.length) {
                            matchIndex = idx;
                            break;
                        }
                    }
                    if (matchIndex >= 0) {
                        kj6 chunk = (kj6) chunks.get(matchIndex);
                        long chunkOffset = ((Number) chunk.component1()).longValue();
                        byte[] chunkData = (byte[]) chunk.component2();
                        int intraOffset = (int)(position - chunkOffset);
                        int available = chunkData.length - intraOffset;
                        // Clamps the copy to the reader's position. With that same chunk, the
                        // reader at 1200 and a request at 1100: intraOffset is 100, and available
                        // is min(400, 100) = 100.
                        available = (int)Math.min((long)available, endPosition - position);
                        // At most the requested size is copied, so a short read can be returned
                        // even when more is cached.
                        int bytesToCopy = (int)Math.min((long)size, (long)available);
                        if (bytesToCopy > 0) {
                            System.arraycopy(chunkData, intraOffset, buffer, offset, bytesToCopy);
                            this.bytesRead = this.bytesRead + bytesToCopy;
                            return bytesToCopy;
                        }
                    }
                }
            }
            // When the position is ahead of the reader, the gap is read and discarded, so the
            // reader's position may then match the request and no reopen is needed.
            if (this.currentReader != null && position > this.currentReader.position) {
                long skipRemaining = position - this.currentReader.position;
                if (skipRemaining <= MAX_FORWARD_DRAIN_BYTES) {
                    int chunkBufferSize = (int)Math.min(skipRemaining, (long)CHUNK_SIZE_BYTES);
                    byte[] temp = new byte[chunkBufferSize];
                    while (skipRemaining > 0L) {
                        int skipped = this.currentReader.read(temp, 0, (int)Math.min(skipRemaining, (long)chunkBufferSize));
                        // Stops at end of stream or on a zero-length read. The reader's position
                        // then differs from the request, and the block below reopens at that
                        // position.
                        if (skipped <= 0) break;
                        skipRemaining -= skipped;
                    }
                }
            }
            // The reader is replaced when there is none, or when its position still differs from
            // the request. This covers backward reads the cache missed, failed drains and gaps
            // over 4 MiB.
            if (this.currentReader == null || this.currentReader.position != position) {
                if (this.currentReader != null) {
                    // Counts only the replacement of an existing reader; creating the first reader
                    // is not a seek.
                    this.seekCount = this.seekCount + 1;
                }
                if (this.currentReader != null) {
                    this.currentReader.release();
                }
                // The connection from getSize is reused only for a read at position 0 while that
                // connection is still marked open.
                boolean reuseConnection = (this.opened && mode == 0);
                this.currentReader = new ChunkReader(this, position, reuseConnection);
                // From here on the reader owns the stream, so close and getSize stop calling
                // dataFetcher.close themselves.
                this.opened = false;
            }
            // This can return fewer bytes than requested, or a non-positive count at end of
            // stream; only positive counts go into bytesRead.
            int bytesRead = this.currentReader.read(buffer, offset, size);
            if (bytesRead > 0) {
                this.bytesRead = this.bytesRead + bytesRead;
            }
            return bytesRead;
        } finally {
            this.readTimeNanos += System.nanoTime() - startTime;
        }
    }

    @Override
    public final synchronized void close() {
        // Releases the reader before the fetcher. The fetcher is closed here only if getSize's
        // connection was never handed to a reader.
        ChunkReader reader = this.currentReader;
        if (reader != null) {
            reader.release();
        }
        this.currentReader = null;
        if (opened) {
            try {
                this.dataFetcher.close();
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
            this.opened = false;
        }
    }

    /**
     * Throws a checked throwable without declaring it: the cast to T is erased, so the method
     * never returns normally. Its RuntimeException return type lets callers write throw at the
     * call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
