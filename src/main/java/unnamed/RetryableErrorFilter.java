/*
 * Overrides G so that any ar0 throwable returns true; every other throwable gets the inherited C
 * result.
 */
package unnamed;

public final class RetryableErrorFilter extends js7 {
    public RetryableErrorFilter(y91 continuation, rb1 context) {
        super(continuation, context);
    }

    @Override
    public final boolean G(Throwable th) {
        if (th instanceof ar0) {
            return true;
        }
        return C(th);
    }
}
