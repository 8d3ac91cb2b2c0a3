/*
 * Unchecked exception type for the app, with the four usual constructors: message, message with
 * cause, cause only, or none.
 */
package unnamed;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) { super(message); }
    public AppRuntimeException(String message, Throwable cause) { super(message, cause); }
    public AppRuntimeException(Throwable cause) { super(cause); }
    public AppRuntimeException() { super(); }
}
