/*
 * Iterates the live entries of a SegmentedMap, walking segments from last to first, each segment's
 * table from its highest slot down, and each slot's chain of entries. One entry is always fetched
 * ahead into nextEntry, so hasNext is only a null check and next returns the fetched entry before
 * fetching the following one. Entries whose live value is null are skipped, and remove deletes the
 * last returned key through the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class SegmentIterator implements Iterator {
    public SegmentedMap.Segment segment;
    public AtomicReferenceArray table;
    public MapEntry entry;
    public EntryView nextEntry;
    public EntryView lastReturned;
    public final SegmentedMap map;
    public int segmentIndex;
    public int tableIndex;

    /**
     * tableIndex starts at -1 and entry at null, so the first advance goes straight to the segment
     * loop, beginning at the last segment.
     */
    public SegmentIterator(SegmentedMap segmentedMap) {
        this.map = segmentedMap;
        this.segmentIndex = segmentedMap.segments.length - 1;
        this.tableIndex = -1;
        advance();
    }

    /**
     * Tries the rest of the current chain, then the rest of the current table, then earlier
     * segments; segments with count 0 are skipped without reading their tables, and when all are
     * used up nextEntry stays null.
     */
    public final void advance() {
        this.nextEntry = null;
        if (!advanceChain() && !advanceTable()) {
            while (true) {
                int i = this.segmentIndex;
                if (i >= 0) {
                    SegmentedMap.Segment[] segmentArray = this.map.segments;
                    this.segmentIndex = i - 1;
                    SegmentedMap.Segment current = segmentArray[i];
                    this.segment = current;
                    if (current.count != 0) {
                        AtomicReferenceArray atomicReferenceArray = current.table;
                        this.table = atomicReferenceArray;
                        this.tableIndex = atomicReferenceArray.length() - 1;
                        if (advanceTable()) {
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Returns false for an entry with no live value; postReadCleanup on the current segment runs
     * in either case and also when reading throws.
     */
    public final boolean loadEntry(MapEntry mapEntry) {
        try {
            Object key = mapEntry.getKey();
            Object liveValue = this.map.getLiveValue(mapEntry);
            if (liveValue == null) {
                return false;
            }
            this.nextEntry = new EntryView(this.map, key, liveValue);
        } finally {
            this.segment.postReadCleanup();
        }
        return true;
    }

    public final EntryView nextNode() {
        // lastReturned holds the prefetched entry across advance, which overwrites nextEntry with
        // the following one.
        EntryView entryView = this.nextEntry;
        if (entryView != null) {
            this.lastReturned = entryView;
            advance();
            return this.lastReturned;
        }
        LayoutOwner.noSuchElement();
        return null;
    }

    public final boolean advanceChain() {
        MapEntry next;
        MapEntry mapEntry = this.entry;
        if (mapEntry != null) {
            do {
                next = mapEntry.next();
                this.entry = next;
                if (next == null) {
                    return false;
                }
                mapEntry = next;
            } while (!loadEntry(next));
            return true;
        }
        return false;
    }

    public final boolean advanceTable() {
        MapEntry mapEntry;
        do {
            int i = this.tableIndex;
            if (i >= 0) {
                AtomicReferenceArray atomicReferenceArray = this.table;
                this.tableIndex = i - 1;
                MapEntry slot = (MapEntry) atomicReferenceArray.get(i);
                this.entry = slot;
                mapEntry = slot;
            } else {
                return false;
            }
        } while (mapEntry == null || (!loadEntry(mapEntry) && !advanceChain()));
        return true;
    }

    @Override
    public final boolean hasNext() {
        return this.nextEntry != null;
    }

    @Override
    public Object next() {
        return nextNode();
    }

    @Override
    public final void remove() {
        // remove needs a preceding next and clears lastReturned, so two removes in a row fail
        // checkState.
        SizeFactory.checkState(this.lastReturned != null);
        this.map.remove(this.lastReturned.key);
        this.lastReturned = null;
    }
}
