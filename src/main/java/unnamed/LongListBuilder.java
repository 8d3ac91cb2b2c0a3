/*
 * Growable long buffer for building a ULongArray: size counts the values written so far,
 * ensureCapacity grows the backing array, and build copies out only the filled part.
 */
package unnamed;

import java.util.Arrays;

public final class LongListBuilder extends PrimitiveBuilder {
    public long[] values;
    public int size;

    @Override
    public final int getPosition$kotlinx_serialization_core() {
        return this.size;
    }

    @Override
    public final void ensureCapacity$kotlinx_serialization_core(int minCapacity) {
        long[] current = this.values;
        if (current.length < minCapacity) {
            // Grows to double the current length, or straight to minCapacity when doubling is not
            // enough: length 4 with minCapacity 5 becomes 8, with minCapacity 20 becomes 20.
            int newCap = current.length * 2;
            if (minCapacity >= newCap) newCap = minCapacity;
            this.values = Arrays.copyOf(current, newCap);
        }
    }

    @Override
    public final Object build$kotlinx_serialization_core() {
        // Only the first size values are copied, so later writes never reach the built ULongArray.
        long[] copy = Arrays.copyOf(values, size);
        return ComposeJava.uLongArray(copy);
    }
}
