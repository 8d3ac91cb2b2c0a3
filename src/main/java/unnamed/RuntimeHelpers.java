package unnamed;

import kotlin.ResultKt;

/** A dropped runCatching failure, and a name joined around a number. */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static Object failureOf(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static String concat(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }
}
