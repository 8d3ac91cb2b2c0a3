package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Continue on the setup account step. With YouTube Music chosen but not signed in, the sign-in
 * opens and continuing waits (pending) until it is; otherwise onContinue runs at once.
 */
public final class m81 implements Function0 {
    public final boolean nextLabel;
    public final Function0 onContinue;
    public final MutableState pending;
    public final MutableState showDialog;

    public m81(boolean nextLabel, Function0 onContinue, MutableState pending, MutableState showDialog) {
        this.nextLabel = nextLabel;
        this.onContinue = onContinue;
        this.pending = pending;
        this.showDialog = showDialog;
    }

    @Override
    public Object invoke() {
        if ("ytmusic".equals(PlayerChannel.current()) && !YtMusicManager.isAvailable()) {
            pending.setValue(Boolean.TRUE);
            showDialog.setValue(Boolean.TRUE);
        } else {
            onContinue.invoke();
        }
        return Unit.INSTANCE;
    }
}
