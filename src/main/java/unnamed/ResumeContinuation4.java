/*
 * Saves the state of a suspended SuspendCalls.execute call in three spilled slots, label and
 * result, and re-enters execute with this frame when resumed.
 */
package unnamed;

public final class ResumeContinuation4 extends InterceptingContinuation {
    Object spilled0;
    Object spilled1;
    Object spilled2;
    int label;
    Object result;

    public ResumeContinuation4(ContinuationRef completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.execute(null, null, null, this);
    }
}
