/*
 * Wraps an ItemSequence so that only one iterator can ever be obtained from it.
 */
package unnamed;


import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/** Wraps a sequence so that it can be iterated only once. */
public final class OnceSequence implements ItemSequence {
    public final AtomicReference sq;

    public OnceSequence(ItemSequence sequence) {
        this.sq = new AtomicReference<>(sequence);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet(null) claims the sequence atomically, so among concurrent callers exactly one
        // gets its iterator and every later call throws.
        ItemSequence sequence = (ItemSequence) this.sq.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
