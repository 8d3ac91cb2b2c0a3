package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Cover bitmaps by URL, bounded by their size in bytes. */
public final class ArtCache extends LruCache<String, Bitmap> {
    public ArtCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
