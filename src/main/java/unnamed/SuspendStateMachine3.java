/*
 * Keeps the suspended locals and progress label of RetryRunner.runWithDelays. On resume it stores
 * the result, sets label's sign bit and calls runWithDelays again with itself.
 */
package unnamed;

public final class SuspendStateMachine3 extends InterceptingContinuation {
    int I$0;
    int I$1;
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final RetryRunner this$0;

    public SuspendStateMachine3(RetryRunner self, Continuation completion) {
        super(completion);
        this.this$0 = self;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runWithDelays(null, null, this);
    }
}
