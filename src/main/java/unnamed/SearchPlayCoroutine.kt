package unnamed

import app.galnezo.host.android.PlaybackService
import kotlinx.coroutines.CoroutineScope

/** "Play X" from the assistant: the playback service's catalog searches the query and plays the best match. */
class SearchPlayCoroutine(private val query: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val catalog = PlaybackService.catalog
        if (catalog == null || !catalog.voiceSearch(query)) Log2.log("search: nothing played for \"$query\"")
    }
}
