/*
 * Resolves ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection during
 * class initialization and exposes it as a static Method, so callers must null-check it before
 * invoking.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class RemoveOnCancelPolicyLookup {
    public static final Method setRemoveOnCancelPolicyMethod;

    static {
        Method method = null;
        try {
            method =
                    ScheduledThreadPoolExecutor.class
                            .getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable ignored) {
            // Lookup failed; the field stays null.
        }

        setRemoveOnCancelPolicyMethod = method;
    }
}
