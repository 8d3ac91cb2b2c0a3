/*
 * Continuation for PlaybackController2.advance, bound to the controller that created it.
 * invokeSuspend stores the resumed result, sets the top bit of label and re-enters advance with
 * this object, returning whatever advance returns.
 */
package unnamed;

public final class SuspendingCallContinuation extends InterceptingContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    boolean Z$0;
    int label;
    Object result;
    final PlaybackController2 this$0;

    public SuspendingCallContinuation(PlaybackController2 playbackController2, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = playbackController2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this$0.advance(this);
    }
}
