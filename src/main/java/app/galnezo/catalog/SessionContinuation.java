package app.galnezo.catalog;

import unnamed.Continuation;
import unnamed.InterceptingContinuation;

/**
 * Saved state for suspending inside session. L$0 keeps a local and label records the resume point.
 */
public final class SessionContinuation
extends InterceptingContinuation {

    Object L$0;

    int label;

    Object result;

    final ScriptProvider provider;

    public SessionContinuation(ScriptProvider provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks that session is re-entered with this frame.
        this.label |= 0x80000000;
        return this.provider.session(null, this);
    }
}
