/*
 * Unchecked exception carrying a message and, through one constructor, an underlying cause.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedRuntimeException(String message) {
        super(message);
    }
}
