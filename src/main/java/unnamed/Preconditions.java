package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throws for a bad argument or a broken state, so the callers' checks stay one line. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unsupported(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail0(String message) {
        throw new NullPointerException(message);
    }

    /** A when over every case fell through. */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
