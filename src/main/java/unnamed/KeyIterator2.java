/*
 * Iterator that returns only the keys of the Map.Entry objects produced by the wrapped iterator.
 */
package unnamed;


import java.util.Map;

public final class KeyIterator2 extends ku9 {
    public final ku9 delegate;

    public KeyIterator2(ku9 it) {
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
