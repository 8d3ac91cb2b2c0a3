/*
 * Continuation frame for QuerySessionHandler.buildSession: invokeSuspend records the resumed value
 * in result, sets the sign bit of label and calls buildSession(null, false, this) so that method
 * continues with this object.
 */
package unnamed;

public final class ContinuationStateHandler extends InterceptingContinuation {

    final QuerySessionHandler owner;

    Object result;

    Object savedFirst;

    boolean savedFlag;

    int label;

    Object savedSecond;

    public ContinuationStateHandler(QuerySessionHandler handler, y91 continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildSession(null, false, this);
    }
}
