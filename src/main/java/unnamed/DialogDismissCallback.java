package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the root's pending dialog (kind 6): AppEvents.pendingDialog goes back to null. */
public final class DialogDismissCallback implements Function0 {
    public final PendingDialog dialog;
    public final byte kind;

    public DialogDismissCallback(PendingDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AppEvents.pendingDialog.setValue(null);
        return Unit.INSTANCE;
    }
}
