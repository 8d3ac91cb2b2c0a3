/*
 * Keeps at most one pending mutation and lets a new one replace it only when its palette does not
 * compare below the current one's, cancelling the replaced mutation's scheme.
 */
package unnamed;

import androidx.compose.foundation.MutationInterruptedException;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class MutationSerializer {
    public final AtomicReference pendingMutation = new AtomicReference(null);
    public final Mutex cancelSignal = MutexKt.Mutex(false);

    public final void enqueue(ColorSchemePair canonical) {
        while (true) {
            AtomicReference ref = pendingMutation;
            ColorSchemePair current = (ColorSchemePair) ref.get();
            if (current != null && canonical.palette.compareTo(current.palette) < 0) {
                throw new CancellationException("Current mutation had a higher priority");
            }
            // Retries the swap while the reference still holds current, covering a compareAndSet
            // that fails without a change; once another thread installs a different value, the
            // outer loop re-reads it and repeats the priority check.
            do {
                if (ref.compareAndSet(current, canonical)) {
                    if (current != null) {
                        current.scheme.cancel(new MutationInterruptedException());
                    }
                    return;
                }
            } while (ref.get() == current);
        }
    }
}
