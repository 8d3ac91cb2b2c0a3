package unnamed

import app.galnezo.host.android.PlaybackService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** "Play X" from the assistant: the playback service's catalog searches the query and plays the best match. */
class SearchPlayCoroutine(private val query: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val catalog = PlaybackService.catalog
        // A search that fails (no network, a refused request) plays nothing, as one that finds nothing.
        val played = try {
            catalog != null && catalog.voiceSearch(query)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (!played) Log2.log("search: nothing played for \"$query\"")
    }
}
