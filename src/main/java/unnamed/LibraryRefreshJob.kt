/*
 * Calls LibrarySync.start, which bumps the library version so screens reload it, but only when the
 * stored login flag is set.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Refreshes the library at start. */
class LibraryRefreshJob(private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LibrarySync.start(context)
    }
}
