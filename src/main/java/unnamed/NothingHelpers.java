package unnamed;

import kotlin.KotlinNothingValueException;

/** After a call that never returns: the compiler's guard, never reached. */
public final class NothingHelpers {
    private NothingHelpers() {
    }

    public static void throwNothingValue() {
        throw new KotlinNothingValueException();
    }
}
