/*
 * Continuation that keeps the resumed result and a label, and on resumption re-enters
 * SpotifyTokenManager.fetchToken with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    int label;
    Object result;
    final SpotifyTokenManager this$0;

    public SuspendStateMachine(SpotifyTokenManager spotifyTokenManager, Continuation completion) {
        super(completion);
        this.this$0 = spotifyTokenManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        SpotifyTokenManager spotifyTokenManager = this.this$0;
        SpotifyTokenManager instance = SpotifyTokenManager.INSTANCE;
        return spotifyTokenManager.fetchToken(this);
    }
}
