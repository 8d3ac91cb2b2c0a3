/*
 * Under the offline cache's index lock, increments movedCount and reports whether the cache file
 * for key in dir is valid.
 */
package unnamed

import android.content.Context
import java.io.File

class CacheEntryChecker(
    private val dir: File,
    private val context: Context,
    private val key: String
) {
    operator fun invoke(): Boolean = synchronized(OfflineCache.indexLock) {
        OfflineCache.movedCount++
        CacheFiles.isValid(dir, CacheFiles.path(context, key))
    }
}
