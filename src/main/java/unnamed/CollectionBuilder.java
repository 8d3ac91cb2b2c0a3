package unnamed;

public abstract class CollectionBuilder {
    public abstract CollectionBuilder add(Object obj);

    public abstract com.google.common.collect.ImmutableCollection build();

    /** Grows the capacity by half plus one, or to the next power of two when that is not enough. */
    public static int expandCapacity(int oldCapacity, int minCapacity) {
        // A negative minCapacity means an overflowed count and goes to Errors.illegalArgument.
        if (minCapacity >= 0) {
            if (minCapacity <= oldCapacity) {
                return oldCapacity;
            }
            // For example, old 10 and min 12 gives 16. Old 10 and min 40 gives 15, which is too
            // small, so it becomes 64.
            int newCapacity = (oldCapacity + (oldCapacity >> 1)) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            // An overflowed result is clamped to Integer.MAX_VALUE.
            return newCapacity >= 0 ? newCapacity : Integer.MAX_VALUE;
        }
        throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
    }
}
