package unnamed;

import kotlin.ResultKt;

/** The failed Result value of a caught Throwable. */
public final class ResultHelpers {
    private ResultHelpers() {
    }

    public static Object createFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }
}
