/*
 * A checked exception with a message; a null message throws NullPointerException.
 */
package unnamed;

public final class ProcessingException extends Exception {
    public ProcessingException(String message) {
        super(message);
        message.getClass();
    }
}
