/*
 * Continuation frame for ResultLoader.awaitResult: invokeSuspend records the resumed value, sets
 * the sign bit of label and re-enters awaitResult with itself as the continuation.
 */
package unnamed;

public final class SuspendResultHandler extends InterceptingContinuation {

    final ResultLoader owner;

    Object result;

    int label;

    long savedLong;

    Object savedObject;

    public SuspendResultHandler(ResultLoader loader, y91 continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitResult(this);
    }
}
