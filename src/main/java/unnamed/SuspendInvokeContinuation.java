/*
 * Holds the suspended state of MusicBrainzProvider.getTrack: label marks where to resume, L$0 and
 * L$1 keep values across suspension, and result receives the resumed value.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;

    int label;
    Object result;

    final MusicBrainzProvider this$0;

    public SuspendInvokeContinuation(MusicBrainzProvider musicBrainzProvider, Continuation continuation) {
        super(continuation);
        this.this$0 = musicBrainzProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set sign bit marks a resume, so getTrack continues with this object.
        this.label |= Integer.MIN_VALUE;
        return this$0.getTrack(null, this);
    }
}
