/*
 * Mutable tally of an item count and a total length, both starting at zero.
 */
package unnamed;

public final class SizeStats {
    public int count;
    public long length;
}
