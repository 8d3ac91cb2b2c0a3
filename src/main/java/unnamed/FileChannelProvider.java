/*
 * Supplies a FileChannel on request; opening it may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface FileChannelProvider {

   FileChannel getChannel() throws IOException;
}
