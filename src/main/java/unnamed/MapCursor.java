/*
 * Decodes a JSON object as a flat sequence of alternating key and value elements, so an object
 * with n keys exposes 2n element indices in key-set order.
 */
package unnamed;

import java.util.List;

public final class MapCursor extends kg4 {
    public final vf4 map;
    public final List keys;
    public final int count;
    public int position;

    public MapCursor(me4 moduleDescriptor, vf4 jsonElement) {
        super(moduleDescriptor, jsonElement, null, 12);
        this.map = jsonElement;
        this.keys = lw0.U0((Iterable) jsonElement.keySet());
        // With keys [a, b], count is 4; starting from position -1, h returns 0, 1, 2, 3 and then
        // -1.
        this.count = this.keys.size() * 2;
        this.position = -1;
    }

    @Override
    public final bf4 F(String str) {
        str.getClass();
        int i = this.position;
        vf4 jsonElement = this.map;
        // Even positions decode the key, odd positions the value.
        if (i % 2 == 0) {
            // The tag passed in is the key string that R produced for this index.
            return cf4.c(str);
        }
        return (bf4) sd5.S(str, jsonElement);
    }

    @Override
    public final String R(n38 classDescriptor, int i) {
        classDescriptor.getClass();
        // Indices 2k and 2k+1 both map to the k-th key, so index 3 gives keys[1].
        return (String) this.keys.get(i / 2);
    }

    @Override
    public final bf4 T() {
        return this.map;
    }

    @Override
    public final vf4 Y_2() {
        return this.map;
    }

    @Override
    public final void a(n38 classDescriptor) {
        classDescriptor.getClass();
    }

    @Override
    public final int h(n38 classDescriptor) {
        classDescriptor.getClass();
        int i = this.position;
        if (i < this.count - 1) {
            int i2 = i + 1;
            this.position = i2;
            return i2;
        }
        return -1;
    }
}
