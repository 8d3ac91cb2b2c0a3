/*
 * Decoder contract over Glide types. handles reports whether a source suits the given Options, and
 * decode builds a Resource for the given width and height. Both may throw IOException.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

import java.io.IOException;

public interface ResourceDecoder {

    Resource decode(Object source, int width, int height, Options options) throws IOException;

    boolean handles(Object source, Options options) throws IOException;
}
