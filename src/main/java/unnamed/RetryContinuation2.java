/*
 * Continuation state for the retrier's suspending execute: it stores the resumed result and its
 * label, then calls execute again with itself.
 */
package unnamed;

public final class RetryContinuation2 extends Continuation2 {
    Object L$0;
    int label;
    Object result;
    final Retrier this$0;

    public RetryContinuation2(Retrier retrier, ContinuationHandle continuationHandle) {
        super(continuationHandle);
        this.this$0 = retrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
