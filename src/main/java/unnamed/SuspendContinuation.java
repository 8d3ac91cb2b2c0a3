/*
 * Resumption state for SearchRepository.searchTracks: invokeSuspend stores the result, sets the
 * sign bit of label and calls searchTracks again with null and zero arguments plus itself.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2 {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final SearchRepository this$0;

    public SuspendContinuation(SearchRepository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.searchTracks((String) null, 0, 0, this);
    }
}
