package app.galnezo.catalog;

import unnamed.Continuation;
import unnamed.InterceptingContinuation;

/**
 * Saved state for suspending inside artist. I$0 and three L$ fields keep locals between resumes.
 */
public final class ArtistContinuation
extends InterceptingContinuation {

    int I$0;

    Object L$0;

    Object L$1;

    Object L$2;

    int label;

    Object result;

    final ScriptProvider provider;

    public ArtistContinuation(ScriptProvider provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks that artist is re-entered with this saved frame.
        this.label |= 0x80000000;
        return this.provider.artist(null, null, 0, this);
    }
}
