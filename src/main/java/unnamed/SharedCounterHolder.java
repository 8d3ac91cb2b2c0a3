/*
 * Single shared instance holding a ChunkList named lock and a mutable int count.
 */
package unnamed;

public final class SharedCounterHolder {
    public static final SharedCounterHolder INSTANCE = new SharedCounterHolder();
    public final ChunkList lock = new ChunkList();
    public int count;
}
