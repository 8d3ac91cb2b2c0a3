/*
 * Map entry that copies the key and value of the j39's current entry p when built, and lets
 * setValue write back into that j39's map.
 */
package unnamed;

import java.util.Map;

public final class i39 implements Map.Entry, yg4 {
    public final j39 o;
    public final Object c;
    public Object n;

    public i39(j39 iterator) {
        this.o = iterator;
        Map.Entry entry = iterator.p;
        entry.getClass();
        this.c = entry.getKey();
        Map.Entry sameEntry = iterator.p;
        sameEntry.getClass();
        this.n = sameEntry.getValue();
    }

    @Override
    public final Object getKey() {
        return this.c;
    }

    @Override
    public final Object getValue() {
        return this.n;
    }

    @Override
    public final Object setValue(Object value) {
        j39 iterator = this.o;
        bf8 map = iterator.c;
        // The write goes through only when map.d().d equals the j39's o, and then the cached n is
        // updated too; otherwise c3.n() is called and null is returned.
        if (map.d().d == iterator.o) {
            Object previous = this.n;
            map.put(this.c, value);
            this.n = value;
            return previous;
        }
        c3.n();
        return null;
    }
}
