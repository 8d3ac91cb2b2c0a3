/*
 * Accumulates elements into a growable Object array, with size counting the filled slots. Every
 * add path reserves room through ensureCapacity before writing, and a set forceCopy flag makes the
 * next reservation copy the array even when it is big enough.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;

import java.util.Arrays;
import java.util.Collection;

public abstract class ObjectArrayBuilder extends CollectionBuilder {
    public boolean forceCopy;
    public Object[] contents;
    public int size;

    public ObjectArrayBuilder(int initialCapacity) {
        SizeFactory.requireNonNegative(initialCapacity, "initialCapacity");
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }

    public final void add2(Object element) {
        // Throws NullPointerException for a null element before anything is reserved or written.
        element.getClass();
        this.ensureCapacity(1);
        this.contents[this.size++] = element;
    }

    public final void addAllArray(int length, Object[] elements) {
        ArrayChecks.checkElements(length, elements);
        this.ensureCapacity(length);
        System.arraycopy(elements, 0, this.contents, this.size, length);
        this.size += length;
    }

    public final void addAllIterable(Iterable elements) {
        if (elements instanceof Collection) {
            Collection collection = (Collection) elements;
            this.ensureCapacity(collection.size());
            if (collection instanceof ImmutableCollection) {
                // Immutable collections write straight into the array from index size and return
                // the new size; other collections only get room reserved and then fall through to
                // the element loop.
                this.size = ((ImmutableCollection) collection).copyIntoArray(this.contents, this.size);
                return;
            }
        }
        for (Object element : elements) {
            add(element);
        }
    }

    /** Grows the array, or copies it when a copy is forced, so that elementCount more elements fit. */
    public final void ensureCapacity(int elementCount) {
        Object[] contents = this.contents;
        int newCapacity = CollectionBuilder.expandCapacity(contents.length, this.size + elementCount);
        if (newCapacity <= contents.length && !this.forceCopy) {
            return;
        }
        this.contents = Arrays.copyOf(this.contents, newCapacity);
        // Clearing the flag means each setting of forceCopy causes at most one forced copy.
        this.forceCopy = false;
    }
}
