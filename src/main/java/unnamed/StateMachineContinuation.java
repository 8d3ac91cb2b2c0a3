/*
 * Continuation used by ScriptCatalog.refreshIfStale. When resumed, it stores the incoming result,
 * flags its label and calls refreshIfStale again with itself, so that method picks up from the
 * state recorded in label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    int label;
    Object savedValue;
    final ScriptCatalog outer;
    Object result;

    public StateMachineContinuation(ScriptCatalog scriptCatalog, y91 flowCollector) {
        super(flowCollector);
        this.outer = scriptCatalog;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        int n = this.label;
        // Setting the Integer.MIN_VALUE bit marks the call as a resumption, and the lower bits
        // still hold the state index that refreshIfStale reads.
        label = n |= Integer.MIN_VALUE;
        return outer.refreshIfStale(this);
    }
}
