/*
 * Continuation that stores the resumed result, sets the sign bit of label, and re-enters qh.a with
 * itself as the state.
 */
package unnamed;

public final class ContinuationState extends InterceptingContinuation {
    int label;
    Object result;
    final qh this$0;

    public ContinuationState(qh outer, y91 continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, this);
    }
}
