/*
 * Continuation frame for StateMachineOwner.process. invokeSuspend stores the result, sets the top
 * bit of label, and calls process again with this frame, which carries the saved label, F$0, L$0
 * and L$1.
 */
package unnamed;

public final class SuspendStateMachine2 extends z91 {
    int label;
    Object result;
    final StateMachineOwner this$0;
    float F$0;
    Object L$0;
    Object L$1;

    public SuspendStateMachine2(StateMachineOwner pr, y91 continuation) {
        super(continuation);
        this.this$0 = pr;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, null, 0.0f, 0.0f, this);
    }
}
