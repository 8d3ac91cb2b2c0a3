/*
 * Routes one callback value by kind: 0 logs and tallies a retry outcome for the label held in
 * target, 1 completes the target deferred with the value, and every other kind logs the first 600
 * characters of the value and runs the target action.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableDeferred;

import android.webkit.ValueCallback;

import java.util.TreeMap;

public final class CallbackAdapter implements ValueCallback {
    public CallbackAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object value) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                String label = (String) target;
                // Only the exact string "true" counts as played; null or any other text counts as
                // nothing played.
                boolean samplePlaying = Intrinsics.areEqual((String) value, "true");
                Log2.log("audio after the " + label + " retry: "
                        + (samplePlaying ? "playing" : "nothing played") + " within 10 s");
                // Per label: [0] retries, [1] retries that played audio
                synchronized (RetryStats.lock) {
                    // The lock keeps the get-or-create step and the increments together, so
                    // callbacks from different threads cannot lose a count.
                    TreeMap outcomes = RetryStats.outcomes;
                    Object counts = outcomes.get(label);
                    if (counts == null) {
                        counts = new int[2];
                        outcomes.put(label, counts);
                    }
                    int[] tally = (int[]) counts;
                    tally[0]++;
                    if (samplePlaying) {
                        tally[1]++;
                    }
                }
                break;
            }
            case 1:
                ((CompletableDeferred) target).complete((String) value);
                break;
            default: {
                String captchaPageSample = (String) value;
                Log2.log("sign-in page now: "
                        + ((captchaPageSample != null) ? StringsKt.take(captchaPageSample, 600) : null));
                ((SignInPageAction) target).invoke();
                break;
            }
        }
    }
    /**
     * Fixed at construction; target must have the type that this kind's branch casts to, or the
     * cast throws.
     */
    public final byte kind;

    public final Object target;
}
