/*
 * A resource that can be flushed, possibly throwing IOException, and released.
 */
package unnamed;

import java.io.IOException;

public interface ResourceHandle {
    void flush() throws IOException;

    void release();
}
