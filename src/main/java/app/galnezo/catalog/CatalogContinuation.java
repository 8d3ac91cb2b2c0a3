package app.galnezo.catalog;

import unnamed.Continuation;
import unnamed.InterceptingContinuation;

/**
 * Saved state for suspending inside catalog. Four L$ fields keep object locals and label records
 * the resume point.
 */
public final class CatalogContinuation
extends InterceptingContinuation {

    Object L$0;

    Object L$1;

    Object L$2;

    Object L$3;

    int label;

    Object result;

    final ScriptProvider provider;

    public CatalogContinuation(ScriptProvider provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks that catalog is re-entered with this frame.
        this.label |= 0x80000000;
        return this.provider.catalog(null, this);
    }
}
