package app.galnezo.catalog;

import unnamed.Continuation;
import unnamed.InterceptingContinuation;

/**
 * Saved state for suspending inside list. The I$ and L$ fields keep int and object locals between
 * resumes.
 */
public final class ListContinuation
extends InterceptingContinuation {

    int I$0;

    int I$1;

    Object L$0;

    Object L$1;

    int label;

    Object result;

    final ScriptProvider provider;

    public ListContinuation(ScriptProvider provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks that list is re-entered with this saved frame.
        this.label |= 0x80000000;
        return this.provider.list(null, 0, 0, this);
    }
}
