package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;

/** Throws for a broken state or a bad argument, so the callers' checks stay one line. */
public final class Errors {
    private Errors() {
    }

    /** After a call that never returns: the compiler's guard, never reached. */
    public static void unreachable() {
        throw new KotlinNothingValueException();
    }

    /** A when over every case fell through. */
    public static void noWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String a, Object value, String b) {
        throw new IllegalArgumentException(a + value + b);
    }

    public static void noSuchElement(String message) {
        throw new java.util.NoSuchElementException(message);
    }
}
