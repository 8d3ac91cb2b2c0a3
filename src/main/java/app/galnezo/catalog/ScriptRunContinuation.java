package app.galnezo.catalog;

import unnamed.Continuation;
import unnamed.InterceptingContinuation;

/**
 * Saved state for suspending inside runScript. The L$ fields keep locals and label records the
 * resume point.
 */
public final class ScriptRunContinuation
extends InterceptingContinuation {

    Object L$0;

    Object L$1;

    int label;

    Object result;

    final ScriptProvider provider;

    public ScriptRunContinuation(ScriptProvider provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks that runScript is re-entered with this frame.
        this.label |= 0x80000000;
        return this.provider.runScript(null, this);
    }
}
