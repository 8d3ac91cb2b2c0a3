package app.galnezo.catalog;

import unnamed.Continuation;
import unnamed.InterceptingContinuation;

/**
 * Saved state for suspending inside nextPage. L$0 keeps a local and label records the resume
 * point.
 */
public final class NextPageContinuation
extends InterceptingContinuation {

    Object L$0;

    int label;

    Object result;

    final ScriptProvider provider;

    public NextPageContinuation(ScriptProvider provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks that nextPage is re-entered with this frame.
        this.label |= 0x80000000;
        return this.provider.nextPage(null, this);
    }
}
