/*
 * Suspension frame for PlaybackController3.update. On resume it saves the result and re-enters
 * update with itself, passing null for the first argument.
 */
package unnamed;

public final class UpdateContinuation2 extends InterceptingContinuation {
    Object arg;
    int label;
    final PlaybackController3 owner;
    Object result;

    public UpdateContinuation2(PlaybackController3 playbackController3, Continuation continuation) {
        super(continuation);
        this.owner = playbackController3;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws CoroutineSupport.Failure {
        this.result = obj;
        // Setting the sign bit of label lets update tell a resumed frame apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
