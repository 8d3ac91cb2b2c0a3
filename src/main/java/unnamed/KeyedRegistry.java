/*
 * Registry of lists keyed by string, where keys holds the scan order used by findMatching.
 * getOrCreate and findMatching lock the instance, but put does not. Values read back are cast to
 * List, and findMatching casts their elements to Hyperlink.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class KeyedRegistry {
    public final ArrayList keys;
    public final HashMap valuesByKey;

    /**
     * Both branches build the same two empty collections; the byte changes only the order in which
     * they are created.
     */
    public KeyedRegistry(byte b) {
        switch (b) {
            case 1:
                this.keys = new ArrayList();
                this.valuesByKey = new HashMap();
                return;
            default:
                this.valuesByKey = new HashMap();
                this.keys = new ArrayList();
                return;
        }
    }

    public void put(Object obj, String str) {
        this.valuesByKey.put(str, obj);
        // put stores the value but drops the key from keys, so findMatching skips it until
        // getOrCreate adds the key back.
        this.keys.remove(str);
    }

    public synchronized List getOrCreate(String str) {
        // The contains check keeps keys free of duplicates, so findMatching scans each key once.
        if (!this.keys.contains(str)) {
            this.keys.add(str);
        }
        List list = (List) this.valuesByKey.get(str);
        if (list != null) {
            return list;
        }
        List arrayList = new ArrayList();
        this.valuesByKey.put(str, arrayList);
        return arrayList;
    }

    /** Value types of all entries, in key order, whose key type accepts {@code cls} and whose value type is a {@code cls2}. */
    public synchronized ArrayList findMatching(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            List list = (List) this.valuesByKey.get((String) it.next());
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    Hyperlink entry = (Hyperlink) it2.next();
                    // An entry counts when its keyType is a supertype of cls and its valueType is
                    // a subtype of cls2; for cls = Integer, a keyType of Number matches. A
                    // repeated valueType keeps only its first position.
                    if (entry.keyType.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.valueType) && !arrayList.contains(entry.valueType)) {
                        arrayList.add(entry.valueType);
                    }
                }
            }
        }
        return arrayList;
    }
}
