/*
 * Continuation state for PlayerController.stopPlayback: resuming stores the result, sets the sign
 * bit of label and calls stopPlayback again with this object, letting it detect resumption and
 * continue from its saved label.
 */
package unnamed;

public final class SuspendingContinuation extends InterceptingContinuation {
    Object L$0;
    int label;
    Object result;
    final PlayerController this$0;

    public SuspendingContinuation(PlayerController playerController, Continuation continuation) {
        super(continuation);
        this.this$0 = playerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stopPlayback(this);
    }
}
