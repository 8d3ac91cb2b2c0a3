/*
 * Mutable holder pairing a key with a main-axis size, printed by toString, with a shared static
 * factory.
 */
package unnamed;

public final class CachedItem {
    public static final EmptyComposerKey factory = new EmptyComposerKey((byte) 5);
    public Object key;
    public int mainAxisSize;

    @Override
    public final String toString() {
        Object object = this.key;
        int n2 = this.mainAxisSize;
        return "CachedItem(key=" + object + ", mainAxisSize=" + n2 + ")";
    }
}
