/*
 * Continuation for TripleSuspender.runSuspend. On resumption it saves the incoming result and
 * re-enters runSuspend with the arguments null, 0, 0 and itself, keeping two int slots, one object
 * slot and a label across suspensions.
 */
package unnamed;

public final class TripleSuspendResumer extends z91 {
    int intState0;
    int intState1;
    Object objectState0;
    int label;
    Object result;
    final TripleSuspender owner;

    public TripleSuspendResumer(TripleSuspender caller, y91 disableTriggers) {
        super(disableTriggers);
        this.owner = caller;
    }

    @Override
    public final Object invokeSuspend(Object unexpectedMessage) {
        this.result = unexpectedMessage;
        // Flag the resumed state before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(null, 0, 0, this);
    }
}
