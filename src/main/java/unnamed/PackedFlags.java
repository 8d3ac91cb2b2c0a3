/*
 * Immutable triple of an index narrowed to short, a size and an enabled flag.
 */
package unnamed;

public final class PackedFlags {

    public final short index;
    public final boolean enabled;
    public final int size;

    public PackedFlags(int index, int size, boolean enabled) {
        this.index = (short) index;
        this.enabled = enabled;
        this.size = size;
    }

}
