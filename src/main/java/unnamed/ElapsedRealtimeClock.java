/*
 * A shared, argument-free function reference to SystemClock.elapsedRealtime that returns the
 * milliseconds since boot, deep sleep included, boxed as a Long on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends FunctionReferenceImpl implements Function0 {
    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock();

    public ElapsedRealtimeClock() {
        super(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);
    }

    @Override
    public final Long invoke() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
