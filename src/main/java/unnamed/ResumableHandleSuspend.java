/*
 * Continuation frame for Retrier.awaitRetry: invokeSuspend records the resumed value in result,
 * sets the sign bit of label and calls awaitRetry again with itself.
 */
package unnamed;

public final class ResumableHandleSuspend extends InterceptingContinuation {

    final Retrier owner;

    Object result;

    int label;

    Object savedObject;

    public ResumableHandleSuspend(Retrier retrier, y91 continuation) {
        super(continuation);
        this.owner = retrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitRetry(this);
    }
}
