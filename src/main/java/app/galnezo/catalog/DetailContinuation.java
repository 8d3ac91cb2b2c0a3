package app.galnezo.catalog;

import unnamed.Continuation;
import unnamed.InterceptingContinuation;

/**
 * Saved state for suspending inside detail. I$0 and the L$ fields keep locals between resumes.
 */
public final class DetailContinuation
extends InterceptingContinuation {

    int I$0;

    Object L$0;

    Object L$1;

    int label;

    Object result;

    final ScriptProvider provider;

    public DetailContinuation(ScriptProvider provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks that detail is re-entered with this saved frame.
        this.label |= 0x80000000;
        return this.provider.detail(null, null, 0, this);
    }
}
