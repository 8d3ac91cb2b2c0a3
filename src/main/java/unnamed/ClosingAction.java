/*
 * Runs one of two playback steps for a list: both start a coroutine on the shared emitter and
 * notify the callback with a step of +1 or -1. Kind 0 then advances playback, and any other kind
 * skips to the next track with the reason "user". A null item list throws before any playback
 * call, but only after the coroutine and callback have already run.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class ClosingAction implements Function0 {

    public final CoroutineScope scope;
    public final List items;
    public final ValueAction callback;
    public final Emitter session;
    public final byte kind;

    /**
     * Stores only the scope, callback, items, emitter and kind; the handler and context parameters
     * are not kept.
     */
    public ClosingAction(CoroutineScope scope, ValueAction callback, ActionHandler4 handler, List items, Context context, Emitter session, byte kind) {
        this.kind = kind;
        this.scope = scope;
        this.callback = callback;
        this.items = items;
        this.session = session;
    }

    @Override
    public Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Emitter session = this.session;
        List items = this.items;
        ValueAction callback = this.callback;
        CoroutineScope scope = this.scope;
        switch(kind) {
            case 0: {
                // Launches the forward sequence in the scope first, so it is queued before the
                // callback and the playback change run.
                BuildersKt.launch(scope, null, null, new KickOffsetSequence(session, null), 3);
                callback.invoke(1);
                items.getClass();
                PlaybackController controller = PlaybackController.INSTANCE;
                PlaybackController.advance();
                return unit;
            }
            default: {
                // Launches the rewind sequence, then reports -1 to the callback.
                BuildersKt.launch(scope, null, null, new RewindOffsetSequence(session, null), 3);
                callback.invoke(-1);
                items.getClass();
                PlaybackController.INSTANCE.skipToNext("user");
                return unit;
            }

        }

    }
}
