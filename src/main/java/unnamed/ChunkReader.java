package unnamed;

import androidx.media3.common.C;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;

import kotlin.Pair;

/**
 * The open stream of a BufferedUriMediaDataSource from one position on. Every chunk it reads is
 * kept in the source's cachedChunks (offset, bytes), the last 4 MiB of them, so that backward reads
 * need no reopening.
 */
public final class ChunkReader {
    private static final long MAX_CACHED_BYTES = 4 * 1024 * 1024;

    private final BufferedUriMediaDataSource owner;
    /** Where the next read starts. */
    public long position;
    private long cachedBytes;

    /** reuseConnection: the source's fetcher is still open at offset 0 from its size probe. */
    public ChunkReader(BufferedUriMediaDataSource owner, long position, boolean reuseConnection) throws IOException {
        this.owner = owner;
        this.position = position;
        if (!reuseConnection) {
            if (owner.opened) {
                owner.dataFetcher.close();
            }
            owner.dataFetcher.open(new DataSpec(owner.uri, position, C.LENGTH_UNSET));
        }
    }

    public int read(byte[] buffer, int offset, int size) throws IOException {
        int read = owner.dataFetcher.read(buffer, offset, size);
        if (read == C.RESULT_END_OF_INPUT) {
            return -1;
        }
        if (read > 0) {
            byte[] chunk = new byte[read];
            System.arraycopy(buffer, offset, chunk, 0, read);
            owner.cachedChunks.addLast(new Pair(position, chunk));
            cachedBytes += read;
            while (cachedBytes > MAX_CACHED_BYTES) {
                cachedBytes -= ((byte[]) ((Pair) owner.cachedChunks.removeFirst()).getSecond()).length;
            }
            position += read;
        }
        return read;
    }

    /** Closes the stream; the cached chunks are dropped with it. */
    public void release() {
        owner.cachedChunks.clear();
        try {
            owner.dataFetcher.close();
        } catch (IOException ignored) {
        }
    }
}
