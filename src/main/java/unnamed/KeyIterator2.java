package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Map;

/**
 * Yields the keys of an iterator over Map.Entry elements. Any other element type throws
 * ClassCastException.
 */
public final class KeyIterator2 extends UnmodifiableIterator {
    public final UnmodifiableIterator delegate;

    public KeyIterator2(UnmodifiableIterator it) {
        this.delegate = it;
    }

    @Override
    public final Object next() {
        return ((Map.Entry) this.delegate.next()).getKey();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }
}
