/*
 * Sink that only keeps the session handle it was given.
 */
package unnamed;

public final class DelegatingSink implements Sink {
    public final SessionHandle delegate;

    public DelegatingSink(SessionHandle delegate) {
        this.delegate = delegate;
    }
}
