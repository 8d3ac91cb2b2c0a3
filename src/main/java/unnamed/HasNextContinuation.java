/*
 * Kotlin coroutine frame for ITunesProvider.query: the spilled locals and the label keep its state
 * while suspended, and invokeSuspend resumes the call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasNextContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ITunesProvider this$0;

    public HasNextContinuation(ITunesProvider iTunesProvider, Continuation continuation) {
        super(continuation);
        this.this$0 = iTunesProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed, so query continues from the saved label
        // instead of starting again.
        this.label |= Integer.MIN_VALUE;
        // The null and zero arguments are placeholders; query reads its real state back from this
        // frame.
        return this.this$0.query(null, 0, 0, this);
    }
}
