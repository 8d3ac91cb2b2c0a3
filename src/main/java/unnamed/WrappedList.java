/*
 * A List view over the values stored under one key of a MapBasedMultimap. It delegates to the
 * backing list and keeps the multimap's totalSize in step. It also attaches the key's collection
 * to the map when it gains its first element and detaches it when it becomes empty. Most
 * operations first call refreshIfEmpty, and sublists share the outermost ancestor so that changes
 * made through them reach the same entry.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public class WrappedList extends WrappedCollection implements List {
    public final MapBasedMultimap root;

    public WrappedList(MapBasedMultimap multimap, Object obj, List list, WrappedCollection wrappedCollection) {
        super(multimap, obj, list, wrappedCollection);
        this.root = multimap;
    }

    @Override
    public final void add(int i, Object obj) {
        refreshIfEmpty();
        // Emptiness is checked before the insert, so adding the first element registers this
        // collection in the map through addToMap.
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        this.root.totalSize++;
        if (isEmpty) {
            addToMap();
        }
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        // An empty argument returns false without changing the list or the map.
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) this.delegate).addAll(i, collection);
        if (addAll) {
            int size2 = this.delegate.size();
            // totalSize grows by the actual change in size rather than by the argument's size; for
            // example, growing from 2 to 5 adds 3.
            this.root.totalSize += size2 - size;
            if (size == 0) {
                addToMap();
            }
        }
        return addAll;
    }

    @Override
    public final Object get(int i) {
        refreshIfEmpty();
        return ((List) this.delegate).get(i);
    }

    @Override
    public final int indexOf(Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override
    public final ListIterator listIterator() {
        refreshIfEmpty();
        return new WrappedListIterator(this);
    }

    @Override
    public final Object remove(int i) {
        refreshIfEmpty();
        Object remove = ((List) this.delegate).remove(i);
        // Removing an element lowers totalSize by one, then removeIfEmpty may detach the now-empty
        // collection from the map.
        this.root.totalSize--;
        removeIfEmpty();
        return remove;
    }

    @Override
    public final Object set(int i, Object obj) {
        refreshIfEmpty();
        // set replaces an element in place, so totalSize and map membership stay the same.
        return ((List) this.delegate).set(i, obj);
    }

    @Override
    public final List subList(int i, int i2) {
        refreshIfEmpty();
        List subList = ((List) this.delegate).subList(i, i2);
        // A sublist takes this list's ancestor, or this list if it has none, so nested views all
        // track one root collection.
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        return this.root.wrapList(this.key, subList, wrappedCollection);
    }

    @Override
    public final ListIterator listIterator(int i) {
        refreshIfEmpty();
        return new WrappedListIterator(this, i);
    }
}
