/*
 * A no-argument action that sets a visibility state to true and then runs the context page action
 * for the given page model. The call also gets a callback carrying the same view model, page
 * model, context and state. The stored byte only picks the byte the callback is built with;
 * everything else is identical between the two paths. The call always returns the shared unit
 * value.
 */
package unnamed;

import android.content.Context;

import com.music.spotui.data.entity.ContextPageModel;

public final class EnableAndOpenAction implements NoArgFunction {
    public final byte variant;
    public final ContextPageModel pageModel;
    public final MutableState2 visibleState;
    public final Context context;
    public final PlaylistViewModel onDone;
    public final PlaylistRef host;

    public EnableAndOpenAction(Context context, PlaylistRef host, ContextPageModel pageModel, MutableState2 visibleState, PlaylistViewModel onDone, byte variant) {
        this.variant = variant;
        this.context = context;
        this.host = host;
        this.pageModel = pageModel;
        this.visibleState = visibleState;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        byte variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        PlaylistRef host = this.host;
        // Only 0 takes the first branch; any other value builds the callback with 1, so variant 7
        // behaves exactly like variant 1.
        switch (variant) {
            case 0:
                // The state is already true when execute starts, and the callback holds the same
                // state object, so it sees that value.
                visibleState.setValue(Boolean.TRUE);
                ContextPageModel pageModel = this.pageModel;
                PlaylistViewModel onDone = this.onDone;
                PageActionCallback onSuccess = new PageActionCallback(onDone, pageModel, this.context, visibleState, (byte) 0);
                ContextPageActions.execute(this.context, host, pageModel, onSuccess);
                return unit;
            default:
                visibleState.setValue(Boolean.TRUE);
                ContextPageModel pageModel2 = this.pageModel;
                PlaylistViewModel onDone2 = this.onDone;
                PageActionCallback onSuccess2 = new PageActionCallback(onDone2, pageModel2, this.context, visibleState, (byte) 1);
                ContextPageActions.execute(this.context, host, pageModel2, onSuccess2);
                return unit;
        }
    }
}
