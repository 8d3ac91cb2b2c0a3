/*
 * Child handler whose handles method returns false for every throwable.
 */
package unnamed;

public final class NoOpExceptionHandler extends ChildHandlerBase {
    public NoOpExceptionHandler(Job2 job2) {
        super(job2);
    }

    @Override
    public final boolean handles(Throwable th) {
        return false;
    }
}
