/*
 * Lazily tracks one key's count in an ObjectCountTable. The constructor captures the key at a slot
 * index, and getCount checks that index against the table before reading counts. When the slot no
 * longer holds the key it searches again, and it reports 0 when the key is gone.
 */
package unnamed;

public final class SlotCountEntry extends AbstractEntry {
    public final ObjectCountTable table;
    public final Object element;
    public int index;

    public SlotCountEntry(ObjectCountTable objectCountTable, int i) {
        super(0);
        this.table = objectCountTable;
        this.element = objectCountTable.keys[i];
        this.index = i;
    }

    @Override
    public final int getCount() {
        int i = this.index;
        Object obj = this.element;
        ObjectCountTable objectCountTable = this.table;
        // The cached index goes stale when the table is rehashed or the slot is reused.
        if (i == -1 || i >= objectCountTable.size || !ObjectEquality.equal(obj, objectCountTable.keys[i])) {
            this.index = objectCountTable.findIndex(obj);
        }
        int i2 = this.index;
        // -1 from findIndex means the key is no longer in the table.
        if (i2 == -1) {
            return 0;
        }
        return objectCountTable.counts[i2];
    }

    @Override
    public final Object getElement() {
        return this.element;
    }
}
