/*
 * Runtime exception whose message names the data class lacking a source encoder.
 */
package unnamed;

public class MissingSourceEncoderException extends SimpleRuntimeException {
    public MissingSourceEncoderException(Class<?> cls) {
        super("Failed to find source encoder for data class: " + cls);
    }
}
