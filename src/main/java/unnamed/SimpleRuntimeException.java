/*
 * Unchecked exception that carries only a message, with no cause.
 */
package unnamed;

public class SimpleRuntimeException extends RuntimeException {
    public SimpleRuntimeException(String message) {
        super(message);
    }
}
