/*
 * Continuation for a suspending call on a StateFlow. Resuming stores the result, sets label's sign
 * bit as the resumed marker, and re-enters eventBus.a with itself.
 */
package unnamed;

public final class StepContinuation2 extends InterceptingContinuation {

    final StateFlow eventBus;

    public StepContinuation2(StateFlow stateFlow, Continuation completion) {
        super(completion);
        this.eventBus = stateFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return eventBus.a(null, this);
    }
    Object result;
    int label;
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    Object spill4;
}
