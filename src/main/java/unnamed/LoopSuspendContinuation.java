/*
 * Holds the suspended state of the provider's searchRecordings. Its I$, L$ and label fields keep
 * progress across suspensions. invokeSuspend stores the result, sets label's sign bit and
 * re-enters searchRecordings with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoopSuspendContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    Object L$0;
    int label;
    Object result;
    final MusicBrainzProvider this$0;

    public LoopSuspendContinuation(MusicBrainzProvider provider, Continuation completion) {
        super(completion);
        this.this$0 = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.searchRecordings(null, 0, 0, this);
    }
}
