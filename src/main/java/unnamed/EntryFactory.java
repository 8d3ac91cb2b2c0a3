/*
 * Entry strategy for a cache that holds keys weakly and values strongly. It creates and copies
 * entries, stores values and builds the segmented map. Every entry it creates is registered with
 * the map's key queue. An entry given a successor becomes a ChainedEntry that points to that
 * successor.
 */
package unnamed;

public final class EntryFactory implements EntryStrategy {
    public static final EntryFactory INSTANCE = new EntryFactory();

    @Override
    public final Cache.Strength keyStrength() {
        return Cache.Strength.WEAK;
    }

    @Override
    public final Cache.Strength valueStrength() {
        return Cache.Strength.STRONG;
    }

    @Override
    public final Entry newEntry(Cache.Reference reference, Object key, int hash, Entry next) {
        Cache.Impl map = (Cache.Impl) reference;
        StrongEntry strongEntry = (StrongEntry) next;
        // With no successor a plain StrongEntry is made, otherwise a ChainedEntry linked to next.
        // Entries of other types fail the casts with ClassCastException.
        if (strongEntry == null) {
            return new StrongEntry(map.queueForKeys, key, hash);
        }
        return new ChainedEntry(map.queueForKeys, key, hash, strongEntry);
    }

    @Override
    public final Entry copyEntry(Cache.Reference reference, Entry original, Entry newNext) {
        Cache.Impl map = (Cache.Impl) reference;
        StrongEntry original2 = (StrongEntry) original;
        StrongEntry newNext2 = (StrongEntry) newNext;
        Object key = original2.get();
        // A null key means the weakly held key is already gone, so no copy is made and null is
        // returned.
        if (key == null) {
            return null;
        }
        int hash = original2.hash;
        StrongEntry strongEntry = newNext2 == null ? new StrongEntry(map.queueForKeys, key, hash) : new ChainedEntry(map.queueForKeys, key, hash, newNext2);
        // The copy keeps the original hash and value, so lookups by the same key still find it.
        strongEntry.value = original2.value;
        return strongEntry;
    }

    @Override
    public final void setValue(Cache.Reference reference, Entry entry, Object value) {
        Cache.Impl map = (Cache.Impl) reference;
        ((StrongEntry) entry).value = value;
    }

    @Override
    public final Cache.Reference createReference(Cache cache, int numberOfSegments) {
        return new Cache.Impl(cache, numberOfSegments);
    }
}
