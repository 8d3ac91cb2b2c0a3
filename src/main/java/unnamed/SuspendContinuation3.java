/*
 * Holds one float, four object slots, a resume label and the last result for a suspending
 * ContinuationOwner.execute call.
 */
package unnamed;

public final class SuspendContinuation3 extends Continuation2 {
    float F$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final ContinuationOwner this$0;

    public SuspendContinuation3(ContinuationOwner owner, Continuation continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering execute with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
