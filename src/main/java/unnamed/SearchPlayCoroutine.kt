package unnamed

import app.galnezo.host.android.PlaybackService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job

/** "Play X" from the assistant: the playback service's catalog searches the query and plays the best match. */
class SearchPlayCoroutine(private val query: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val catalog = PlaybackService.catalog
        if (catalog == null || !catalog.voiceSearchOrNothing(query)) Log2.log("search: nothing played for \"$query\"")
    }
}

/** [BrowseCatalog.voiceSearch], where a search that fails (no network, a refused request) plays nothing, as one that finds nothing. */
internal suspend fun BrowseCatalog.voiceSearchOrNothing(query: String): Boolean = try {
    // The search is a play's load (PlaybackController.pickLoad): a later play cancels it, and it cancels an earlier one.
    PlaybackController.pickLoad?.cancel()
    PlaybackController.pickLoad = currentCoroutineContext().job
    voiceSearch(query)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    false
}
