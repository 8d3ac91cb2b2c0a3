/*
 * Provides the key view of a map-backed multimap. Queries, equality and hashing go to the backing
 * map's key set. Removing a key also takes that key's values out of the multimap's running
 * totalSize.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MultimapKeySet extends MapBackedKeySet {
    public final MapBasedMultimap multimap;

    public MultimapKeySet(MapBasedMultimap multimap, Map map) {
        super(map);
        this.multimap = multimap;
    }

    @Override
    public final void clear() {
        // Clears through this view's own iterator, a KeyIterator over the map's entries, rather
        // than clearing the map directly.
        IteratorHelpers.clear(iterator());
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || this.map.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new KeyIterator(this, this.map.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object obj) {
        // Removing a key detaches its value collection, empties it and subtracts its size from
        // totalSize, so a key holding 3 values lowers the total by 3. The result is true only when
        // that collection held at least one value, so an absent key or a key with an empty
        // collection returns false.
        Collection collection = (Collection) this.map.remove(obj);
        int size = 0;
        if (collection != null) {
            size = collection.size();
            collection.clear();
            MapBasedMultimap multimap = this.multimap;
            multimap.totalSize -= size;
        }
        return size > 0;
    }
}
