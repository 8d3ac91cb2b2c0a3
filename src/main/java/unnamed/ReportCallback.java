package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Kind 13: the sign-in page report is reached from the page script's answer and from a 1.5 s
 * fallback; only the first reaches callback.
 */
public final class ReportCallback implements Function0<Unit> {
    public final Ref.BooleanRef done;
    public final Function0 callback;
    public final byte kind;

    public ReportCallback(Ref.BooleanRef done, Function0 callback, byte kind) {
        this.done = done;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (!done.element) {
            done.element = true;
            if (callback != null) {
                callback.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
