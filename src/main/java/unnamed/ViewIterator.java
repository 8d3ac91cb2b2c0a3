/*
 * Wraps another iterator read-only, with one of three behaviours picked by the constructor. The
 * SlicedSequence constructor skips count elements, the plain Iterator constructor pairs each
 * element with a running index in an IndexedItem, and the SlicedSequence-plus-byte constructor
 * yields at most count elements. Depending on variant, counter holds the elements still to skip,
 * the next index, or the elements still allowed. remove throws UnsupportedOperationException in
 * every variant.
 */
package unnamed;

import java.util.Iterator;

public final class ViewIterator implements Iterator, ReadOnlyMarker {
    // 0: drops the first elements, 1: pairs elements with their index, 2: takes a limited number.
    public final byte variant;
    public final Iterator source;
    public int counter;

    public ViewIterator(Iterator it) {
        this.variant = 1;
        it.getClass();
        this.source = it;
    }

    public ViewIterator(SlicedSequence sequence) {
        this.variant = 0;
        this.source = sequence.source.iterator();
        this.counter = sequence.count;
    }

    /**
     * The byte argument is not read; it only selects this constructor, which gives variant 2.
     */
    public ViewIterator(SlicedSequence sequence, byte marker) {
        this.variant = 2;
        this.counter = sequence.count;
        this.source = sequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        byte variant = this.variant;
        Iterator source = this.source;
        switch (variant) {
            case 0:
                // Skipping is lazy: the first hasNext or next call discards the leading elements.
                // For example, count 2 over a, b, c, d makes the first next return c, and later
                // calls find counter at 0 and skip nothing.
                while (this.counter > 0 && source.hasNext()) {
                    source.next();
                    this.counter--;
                }
                return source.hasNext();
            case 1:
                return source.hasNext();
            default:
                // Once counter reaches 0 this reports false, even if the source has more elements.
                return this.counter > 0 && source.hasNext();
        }
    }

    @Override
    public void remove() {
        switch (this.variant) {
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final Object next() {
        byte variant = this.variant;
        Object result = null;
        Iterator source = this.source;
        switch (variant) {
            case 0:
                while (this.counter > 0 && source.hasNext()) {
                    source.next();
                    this.counter--;
                }
                return source.next();
            case 1:
                {
                    int index = this.counter;
                    this.counter = index + 1;
                    // counter wraps negative after Integer.MAX_VALUE indexes. That is reported as
                    // an index overflow rather than producing a negative index.
                    if (index < 0) {
                        CollectionErrors.throwIndexOverflow();
                        throw null;
                    }
                    Object value = source.next();
                    return new IndexedItem(index, value);
                }
            default:
                {
                    int left = this.counter;
                    // At zero, next fails through LayoutOwner.throwNoSuchElement instead of
                    // reading past the limit.
                    if (left != 0) {
                        left--;
                        this.counter = left;
                        result = source.next();
                    } else {
                        LayoutOwner.throwNoSuchElement();
                    }
                    return result;
                }
        }
    }
}
