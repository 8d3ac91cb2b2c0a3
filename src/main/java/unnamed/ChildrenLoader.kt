package unnamed

import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.util.Log
import androidx.media.MediaBrowserServiceCompat
import app.galnezo.host.android.PlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/** Loads the rows under parentId (with search, the results for that query) from the catalog and sends them to the detached browser result. */
class ChildrenLoader @JvmOverloads constructor(
    private val parentId: String,
    private val result: MediaBrowserServiceCompat.Result<List<MediaItem>>,
    private val catalog: BrowseCatalog,
    private val service: PlaybackService,
    private val search: Boolean = false,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = try {
            if (search) catalog.search(parentId) else catalog.loadChildren(service, parentId)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // A failed page is sent as an empty list, so the browser does not wait for ever.
            Log.w("Galnezo", "media browser: $parentId not loaded: $t")
            emptyList()
        }
        withContext(Dispatchers.Main) { result.sendResult(items.toMutableList()) }
    }
}
