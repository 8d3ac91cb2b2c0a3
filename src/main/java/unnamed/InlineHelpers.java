package unnamed;

import kotlin.ResultKt;

/** The failed Result value of a caught Throwable. */
public final class InlineHelpers {
    private InlineHelpers() {
    }

    public static Object createFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }
}
