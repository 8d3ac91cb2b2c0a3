package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A sheet entry that closes its sheet, then does one thing; kind 19: the immersive account sheet's account page. */
public final class CallbackAction implements Function0 {
    private final Function0 onDismiss;
    private final byte kind;

    public CallbackAction(Function0 onDismiss, byte kind) {
        this.onDismiss = onDismiss;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onDismiss.invoke();
        ContextAction.openAccountPage(ServiceLocator.appContext());
        return Unit.INSTANCE;
    }
}
