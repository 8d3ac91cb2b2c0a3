package unnamed

import android.content.Context
import kotlinx.coroutines.withContext

/**
 * Runs the lookup for the raw [id] on the IO dispatcher; any failure is handed to
 * [CatalogDownloader.reportFailure].
 */
internal class IdLookupCoroutine(private val id: String, private val ctx: Context) {

    /**
     * Any Throwable from the lookup, cancellation included, is caught here and passed to
     * reportFailure rather than rethrown.
     */
    internal suspend fun run() {
        try {
            withContext(IoDispatcher.io) { AcceptUpdateCoroutine(id).run() }
        } catch (t: Throwable) {
            CatalogDownloader.reportFailure(ctx, t)
        }
    }
}
