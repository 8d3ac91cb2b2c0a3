/*
 * Callers of fail or reportError never return normally, because both throw IllegalStateException.
 * warn writes the message under the tag "Diagnostics" and returns.
 */
package unnamed;

import android.util.Log;

/** Throws for a broken state; warn only logs. */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        Log.w("Diagnostics", message);
    }
}
