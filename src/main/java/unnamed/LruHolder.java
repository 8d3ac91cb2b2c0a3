package unnamed;

import java.util.LinkedHashMap;

/**
 * Uses initial capacity 0 and load factor 0.75. A get moves the entry to the end.
 */
public final class LruHolder {
    /** Iterates in access order, least recently used first. */
    public final LinkedHashMap lruCache = new LinkedHashMap<>(0, 0.75f, true);
}
