/*
 * Suspension frame for FlowProcessor.process. On resume it stores the result and re-enters process
 * with itself, so process can continue from the saved label.
 */
package unnamed;

public final class FlowContinuation extends InterceptingContinuation {
    Object arg;
    boolean flag;
    int label;
    final FlowProcessor owner;
    Object result;

    public FlowContinuation(FlowProcessor flowProcessor, Continuation continuation) {
        super(continuation);
        this.owner = flowProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets process tell a resumed frame apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, false, this);
    }
}
