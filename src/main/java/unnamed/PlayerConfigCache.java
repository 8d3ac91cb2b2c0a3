/*
 * Process-wide cache for a config string: awaitValue returns the cached value or starts a single
 * fetch and waits for it with a timeout, and reset clears the cached and flow values together with
 * related badge and reminder state.
 */
package unnamed;

import android.content.Context;

import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class PlayerConfigCache {
    public static volatile String cachedValue;
    public static final MutableStateFlow<String> currentValue = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow<String> secondaryValue = StateFlowKt.MutableStateFlow(null);
    /** The current value's holder, as other callers name it. */
    public static final MutableStateFlow<String> configFlow = currentValue;
    public static final AtomicBoolean fetchStarted = new AtomicBoolean(false);
    public static final AtomicLong resetCount = new AtomicLong();

    public static Object awaitValue(Context context, long timeoutMs, z91 continuation) {
        String str = cachedValue;
        if (str != null) {
            // The volatile field is read once into a local, so a concurrent reset between the
            // check and the return cannot hand back null.
            return str;
        }
        startFetch(context);
        // withTimeoutOrNull yields null if the wait outlasts timeoutMs.
        return TimeoutKt.withTimeoutOrNull(timeoutMs, new AwaitConfigLambda(null), continuation);
    }

    public static void reset() {
        resetCount.incrementAndGet();
        currentValue.setValue(null);
        secondaryValue.setValue(null);
        cachedValue = null;
        BadgeManager.badgeStateFlow.setValue(null);
        BadgeManager.cache.clear();
        AccentIconSettings.setReminderEnabled(null, false);
    }

    public static void startFetch(Context context) {
        context.getClass();
        // compareAndSet lets only the first caller hand FetchConfigLambda to hw9.Q; reset leaves
        // fetchStarted as it is.
        if (getCurrentValue() != null || !fetchStarted.compareAndSet(false, true)) {
            return;
        }
        hw9.Q(ApiProvider.scope, null, null, new FetchConfigLambda(context, null), 3);
    }

    public static String getSecondaryValue() {
        return secondaryValue.getValue();
    }

    public static String getCurrentValue() {
        return currentValue.getValue();
    }
}
