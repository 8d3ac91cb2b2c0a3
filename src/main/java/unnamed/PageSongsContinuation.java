/*
 * Holds the suspended state of pageSongs and re-enters it on resume. invokeSuspend records the
 * result and sets the sign bit of label. It then calls pageSongs with null, zeros and this object,
 * the pattern Kotlin uses to resume a suspend function at its saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PageSongsContinuation extends InterceptingContinuation {
    int savedInt0;
    int savedInt1;
    Object savedObject;
    int label;
    Object result;
    final SearchRepository repository;

    public PageSongsContinuation(SearchRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.pageSongs(null, 0, 0, this);
    }
}
