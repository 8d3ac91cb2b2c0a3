/*
 * Unchecked exception that wraps a cause, a message or both, so it can be thrown without a throws
 * clause.
 */
package unnamed;

public final class WrappedException extends RuntimeException {
  public WrappedException(Throwable cause) {
    super(cause);
  }

  public WrappedException(String message, Throwable cause) {
    super(message, cause);
  }

  public WrappedException(String message) {
    super(message);
  }
}
