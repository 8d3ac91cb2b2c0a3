/*
 * Continuation for BackoffSearchClient's suspending fetchRelated. Its fields hold the state label
 * and the saved locals.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation2 extends InterceptingContinuation {
    final BackoffSearchClient this$0;
    int I$0;
    int I$1;
    int label;
    Object L$0;
    Object L$1;
    Object result;

    public ResumeContinuation2(BackoffSearchClient client, CallerContinuation continuation) {
        super(continuation);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption for fetchRelated's state machine.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchRelated(null, 0, 0, this);
    }
}
