/*
 * Returns a cached server offset at once while rate-limiting background refreshes launched on an
 * I/O dispatcher.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ServerTimeSync {
    public static volatile long lastRequestTime = 0;
    public static volatile long offsetMillis = 0;
    public static final AtomicBoolean refreshInProgress = new AtomicBoolean(false);

    // Starts a background refresh at most every 3 seconds and returns the last known value.
    public static long getServerOffset() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Both the 3000 ms gap and compareAndSet must pass, so concurrent callers start at most
        // one refresh; this class never clears refreshInProgress itself.
        if (elapsedRealtime - lastRequestTime > 3000 && refreshInProgress.compareAndSet(false, true)) {
            lastRequestTime = elapsedRealtime;
            FetchScope fetchScope = ApiProvider.scope;
            wl1 coroutineContext = DispatcherHolder.a;
            hw9.Q(fetchScope, IoDispatcher3.o, null, new ng6(null), 2);
        }
        return offsetMillis;
    }
}
