package unnamed;

import java.util.NoSuchElementException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;

/** Throwing one-liners, and the failed Result value of a caught Throwable. */
public final class Failures {
    private Failures() {
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void nullArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static void noElements() {
        throw new NoSuchElementException();
    }

    /** A when over every case fell through. */
    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static Object create(Throwable th) {
        return ResultKt.createFailure(th);
    }
}
