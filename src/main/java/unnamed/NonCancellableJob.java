/*
 * A shared job that always reports itself active and ignores cancellation. start returns false,
 * and children and completion handlers get a no-op handle, so this job tracks or runs none of
 * them. Asking it for a cancellation exception or joining it throws, since the job stays active.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends JobSupport implements Job2 {
    public static final NonCancellableJob INSTANCE = new NonCancellableJob(JobKey.INSTANCE);

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void cancel(CancellationException cause) {
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }

    @Override
    public final boolean start() {
        return false;
    }

    @Override
    public final ChildHandle attachChild(Job child) {
        return NoOpHandle.INSTANCE;
    }

    @Override
    public final Task2 registerCompletionHandler(boolean onCancelling, boolean invokeImmediately, ErrorHandlerAdapter handler) {
        return NoOpHandle.INSTANCE;
    }

    @Override
    public final Task2 invokeOnCompletion(ValueAction handler) {
        return NoOpHandle.INSTANCE;
    }

    @Override
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

    @Override
    public final Object join(InterceptingContinuation interceptingContinuation) {
        throw new UnsupportedOperationException("This job is always active");
    }

    public NonCancellableJob(ContextKey key) {
        super(key);
    }
}
