/*
 * Bridges cancellation to a stored continuation. invoke resumes it with a failure that wraps the
 * given throwable. dispose clears the continuation and onCancel, so any later invoke does nothing.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.DisposableHandle;

public final class ResumeHandler implements CancelHandler, DisposableHandle {
    public Continuation continuation;
    public ValueAction onCancel;

    @Override
    public final void dispose() {
        this.onCancel = null;
        this.continuation = null;
    }

    @Override
    public final void invoke(Throwable th) {
        Continuation callback = this.continuation;
        if (callback != null) {
            callback.resumeWith(ResultKt.createFailure(th));
        }
    }
}
