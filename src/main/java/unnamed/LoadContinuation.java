/*
 * Continuation that resumes SearchRepository.fetchAlbumDetails, carrying the resume result, a
 * label and four Object slots.
 */
package unnamed;

public final class LoadContinuation extends InterceptingContinuation {

    final SearchRepository this$0;

    int label;

    Object result;

    Object L$0;

    Object L$1;

    Object L$2;

    Object L$3;

    public LoadContinuation(SearchRepository repository, Continuation cont) {
        super(cont);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before fetchAlbumDetails is re-entered, and that call
        // receives this same object as its continuation.
        this.label = this.label | Integer.MIN_VALUE;
        SearchRepository repository = this.this$0;
        return repository.fetchAlbumDetails(null, this);
    }
}
