/*
 * Holds the resume state for a suspended PlaylistApi.load call; on resume it stores the result,
 * sets the high bit of label, and calls load again with itself.
 */
package unnamed;

public final class PagedRequestContinuation extends InterceptingContinuation {
    public PagedRequestContinuation(PlaylistApi api, ResumeTarget completion) {
        super(completion);
        this.api = api;
    }

    final PlaylistApi api;
    Object savedState;
    int label;
    Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.api
                .load(null, this);
    }
}
