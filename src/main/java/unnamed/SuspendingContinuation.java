/*
 * Holds the continuation state for a suspending call on ParentComposer, with label, L$0 and I$0
 * carrying resume state. invokeSuspend stores the result, sets the sign bit of label, and calls
 * resumeWork again with this continuation, passing null and 0 for the other arguments.
 */
package unnamed;

public final class SuspendingContinuation extends InterceptingContinuation {

    final ParentComposer owner;

    int label;
    Object result;
    int I$0;
    Object L$0;

    public SuspendingContinuation(ParentComposer $owner, Continuation completion) {
        super(completion);
        this.owner = $owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        ParentComposer parentComposer = this.owner;
        return parentComposer.resumeWork(null, 0, this);
    }
}
