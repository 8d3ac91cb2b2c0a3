package unnamed;

/**
 * Holds coroutine state for ArtistRepository.load. Setting the sign bit of label marks the resume
 * before re-entering load.
 */
public final class ArtistRepositoryContinuation extends z91 {

    Object result;

    int label;

    Object L$0;

    Object L$1;

    final ArtistRepository this$0;

    public ArtistRepositoryContinuation(ArtistRepository artistRepository, y91 continuation) {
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
