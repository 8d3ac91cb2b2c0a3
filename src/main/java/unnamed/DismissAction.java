package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The update dialog's dismiss (kind 0): ignored while busy (downloading or installing), else onDismiss. */
public final class DismissAction implements Function0 {
    public final boolean busy;
    public final Function0 onDismiss;
    public final byte kind;

    public DismissAction(boolean busy, Function0 onDismiss, byte kind) {
        this.busy = busy;
        this.onDismiss = onDismiss;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (!this.busy) {
            this.onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
