/*
 * Resumption state for PlaylistApi.loadPage: invokeSuspend records the result, sets the sign bit
 * of label and re-enters loadPage with this same object.
 */
package unnamed;

public final class ResumeContinuation3 extends InterceptingContinuation {
    Object L$0;
    int label;
    Object result;
    final PlaylistApi this$0;

    public ResumeContinuation3(PlaylistApi playlistApi, Continuation continuation) {
        super(continuation);
        this.this$0 = playlistApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPage(this);
    }
}
