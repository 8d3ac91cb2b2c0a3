/*
 * A no-argument callback bound to one DrawReportingActivity; FullyDrawnCallbackFactory pairs it
 * with that activity's reportFullyDrawnExecutor, and invoke delegates to invoke_2.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FullyDrawnCallback extends Lambda implements Function0 {

    final DrawReportingActivity owner;

    public final void invoke_2() {
        this.owner.reportFullyDrawn();
    }

    public FullyDrawnCallback(DrawReportingActivity activity) {
        super(0);
        this.owner = activity;
    }

    /**
     * Fits reportFullyDrawn to the no-argument Function0 shape and returns Unit.
     */
    @Override
    public Object invoke() {
        invoke_2();
        return cu9.a;
    }
}
