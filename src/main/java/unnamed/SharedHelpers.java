/*
 * Static helpers that only throw. Each wraps a message in IllegalStateException or
 * IllegalArgumentException, or throws Kotlin's NoWhenBranchMatchedException, and none returns
 * normally.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throwing one-liners. */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A when over every case fell through. */
    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
