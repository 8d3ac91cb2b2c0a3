/*
 * Presents a BaseKeyedValues as a live collection: kind 0 is a view of its key-value entries, and
 * any other kind is a view of its values. Every query and change goes straight to the map, so the
 * view holds no state beyond its kind and map reference, and it reflects the map at the moment of
 * each call.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public class MapCollectionView extends AbstractCollection {
    public final byte kind;
    public final BaseKeyedValues map;

    public MapCollectionView(BaseKeyedValues multimap, byte b) {
        this.kind = b;
        this.map = multimap;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                // Anything that is not a Map.Entry is never contained; an entry matches only if
                // that key-value pair is stored.
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    z = this.map.containsEntry(entry.getKey(), entry.getValue());
                }
                return z;
            default:
                return this.map.containsValue(o);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return this.map.entryIterator();
            default:
                return this.map.valueIterator();
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (this.kind) {
            case 0:
                // Removes only the one key-value pair named by the entry; non-entries leave the
                // map unchanged and return false.
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    return this.map.remove(key, value);
                }
                return false;
            default:
                // AbstractCollection.remove walks valueIterator and removes, through that
                // iterator, the first value equal to o.
                return super.remove(o);
        }
    }

    @Override
    public final int size() {
        // Both kinds report the same map.size() count.
        switch (this.kind) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }
}
