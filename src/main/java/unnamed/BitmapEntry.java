/*
 * Pool entry holding a bitmap: reset clears the bitmap, size, timestamp and in-use flag, and
 * release hands the entry back to the owning pool's recycle.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapEntry extends PoolEntry {
    public final BitmapEntryPool owner;
    public Bitmap bitmap;

    public BitmapEntry(BitmapEntryPool pool) {
        this.owner = pool;
    }

    @Override
    public final void reset() {
        this.bitmap = null;
        this.size = 0;
        this.timestamp = 0L;
        this.inUse = false;
    }

    @Override
    public final void release() {
        this.owner.recycle(this);
    }
}
