/*
 * Holds the saved state of a suspended Retrier.retry call; resuming stores the result and
 * re-enters retry with this object.
 */
package unnamed;

public final class OuterResumeContinuation extends InterceptingContinuation {
    Object spilled0;
    int label;
    Object result;
    final Retrier this$0;

    public OuterResumeContinuation(Retrier retrier, ContinuationRef completion) {
        super(completion);
        this.this$0 = retrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retry(this);
    }
}
