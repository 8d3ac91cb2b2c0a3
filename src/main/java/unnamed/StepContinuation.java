/*
 * Holds the suspended state of BackoffSearchClient.loadPages so the call can resume after it
 * suspends; the saved fields carry its locals across the suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    int savedInt0;
    int savedInt1;
    Object savedRef0;
    Object savedRef1;
    int label;
    Object result;
    final BackoffSearchClient client;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so loadPages continues from label
        // using this object instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.client.loadPages(null, 0, 0, this);
    }

    public StepContinuation(BackoffSearchClient backoffSearchClient, ContinuationHandle continuation) {
        super(continuation);
        this.client = backoffSearchClient;
    }
}
