/*
 * Holds the suspended state of l88.K; its float and long fields keep values across suspension.
 */
package unnamed;

public final class SuspendedInvokeContinuation extends z91 {
    float F$0;
    float F$1;
    float F$2;
    long J$0;
    int label;
    Object result;
    final l88 this$0;

    public SuspendedInvokeContinuation(l88 outer, y91 continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters K with 0L and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.K(0L, this);
    }
}
