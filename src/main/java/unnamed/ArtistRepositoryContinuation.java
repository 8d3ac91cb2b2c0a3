/*
 * Holds the resumption state of ArtistRepository.load: the label, two saved object slots and the
 * last result. invokeSuspend stores the result, sets the label's sign bit to mark a resume and
 * calls load again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArtistRepositoryContinuation extends ContinuationImpl {

    Object result;

    int label;

    Object L$0;

    Object L$1;

    final ArtistRepository this$0;

    public ArtistRepositoryContinuation(ArtistRepository artistRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = artistRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this$0.load(this);
    }
}
