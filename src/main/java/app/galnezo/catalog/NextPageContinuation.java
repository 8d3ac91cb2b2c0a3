/*
 * Kotlin coroutine continuation for ScriptProvider.nextPage; resumption stores the value in result
 * and calls nextPage again with this object.
 */
package app.galnezo.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NextPageContinuation
extends ContinuationImpl {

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
        // label keeps its low bits; only the sign bit is set.
        this.label |= 0x80000000;
        return this.provider.nextPage(null, this);
    }
}
