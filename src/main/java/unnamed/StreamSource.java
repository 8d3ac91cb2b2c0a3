package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

/**
 * Closeable source that reads into a Buffer and has its own Timeout.
 */
public interface StreamSource extends Closeable {

    long read(Buffer2 sink, long limit);

    Timeout timeout();
}
