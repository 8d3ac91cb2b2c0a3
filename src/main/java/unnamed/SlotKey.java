/*
 * Key holding a slot number narrowed to a byte, compared by slot alone, with a
 * WebMessageListenerAdapter created lazily for this key and cached.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class SlotKey {

    public static final SlotKey EMPTY = new SlotKey(0);

    public final byte slot;
    public WebMessageListenerAdapter cachedValue;

    public SlotKey(int slot) {
        this.slot = (byte) slot;
    }

    public final WebMessageListenerAdapter getCached() {
        WebMessageListenerAdapter cached = this.cachedValue;
        if (cached != null) {
            return cached;
        }
        // The adapter is created on the first call and stored, so later calls return that same
        // instance.
        WebMessageListenerAdapter created = new WebMessageListenerAdapter(this);
        this.cachedValue = created;
        return created;
    }

    static {
        for (int i = 0; i <= 5; i++) Util.intToStringMaxRadix(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SlotKey.class != obj.getClass()) {
            return false;
        }
        SlotKey slotKey = (SlotKey) obj;
        return this.slot == slotKey.slot;
    }

    public final int hashCode() {
        // Only slot varies, so equal slots give equal hashes; the constant multipliers may make
        // the int arithmetic wrap around.
        return (((527 + this.slot) * 961 + 1) * 31 + 1) * 961;
    }
}
