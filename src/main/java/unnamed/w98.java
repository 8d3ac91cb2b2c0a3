/*
 * Bounded map that wraps each value in a TimestampedEntry. After every put it evicts the entries
 * with the smallest timestamps until no more than limit remain.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class w98 {
    public final byte capacity;
    public final LinkedHashMap entries;
    private final int limit;

    public w98(int capacity) {
        this.capacity = (byte) capacity;
        this.limit = capacity;
        this.entries = new LinkedHashMap();
    }

    public final void put(Object key, Object value) {
        LinkedHashMap linkedHashMap = this.entries;
        // Putting an existing key replaces its wrapper but keeps the key's original place in
        // insertion order.
        linkedHashMap.put(key, new TimestampedEntry(value));
        // Evict the entry with the oldest timestamp until the capacity fits
        while (linkedHashMap.size() > this.limit) {
            Set set = linkedHashMap.entrySet();
            Iterator it = ((Iterable) set).iterator();
            Object next = null;
            if (it.hasNext()) {
                next = it.next();
                if (it.hasNext()) {
                    long oldest = ((TimestampedEntry) ((Map.Entry) next).getValue()).timestamp;
                    do {
                        Object candidate = it.next();
                        long timestamp = ((TimestampedEntry) ((Map.Entry) candidate).getValue()).timestamp;
                        // The strict comparison keeps the earliest-inserted entry on a timestamp
                        // tie. With timestamps 5, 3, 3, the first 3 is evicted.
                        if (oldest > timestamp) {
                            next = candidate;
                            oldest = timestamp;
                        }
                    } while (it.hasNext());
                }
            }
            Map.Entry entry = (Map.Entry) next;
            if (entry != null) {
                linkedHashMap.remove(entry.getKey());
            }
        }
    }
}
