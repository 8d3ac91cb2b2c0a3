package unnamed;

import kotlin.KotlinNothingValueException;

/** After a call that never returns (a collection meant to run until cancelled): never reached. */
public final class Unreachable {
    private Unreachable() {
    }

    public static Void reached() {
        throw new KotlinNothingValueException();
    }

    public static Void fail() {
        throw new KotlinNothingValueException();
    }
}
