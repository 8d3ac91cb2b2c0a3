/*
 * Continuation for CoroutineAdapter.runSuspend. On resumption it stores the incoming result and
 * re-enters runSuspend with itself, carrying two object slots and a label between suspensions.
 */
package unnamed;

public final class DualSuspendResumer extends z91 {
    Object objectState0;
    Object objectState1;
    int label;
    Object result;
    final CoroutineAdapter owner;

    public DualSuspendResumer(CoroutineAdapter caller, y91 disableTriggers) {
        super(disableTriggers);
        this.owner = caller;
    }

    @Override
    public final Object invokeSuspend(Object unexpectedMessage) {
        this.result = unexpectedMessage;
        // Flag the resumed state before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(null, this);
    }
}
