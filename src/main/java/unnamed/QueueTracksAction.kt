/*
 * Queues a context's tracks next or at the end, using a complete cached page when there is one and
 * otherwise loading them, and reports the outcome in a toast.
 */
package unnamed

import android.app.Application
import android.widget.Toast
import app.revera.R
import com.music.spotui.data.entity.ContextPageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object QueueTracksAction {
    internal suspend fun queueTracks(known: ContextPageModel?, uri: String, next: Boolean, app: Application) {
        // An incomplete page counts as absent, so the tracks are loaded again after the
        // add-collection toast is shown.
        val page = known?.takeIf { it.complete }
        if (page == null) {
            withContext(Dispatchers.Main) {
                AddCollectionToast.show(app)
            }
        }
        val tracks = page?.tracks ?: ContextTracksLoader.load(uri)
        // A failed load gives null and so an empty list; SongsLoadToast then shows
        // page_load_failed for null and queue_list_none when filtering left nothing.
        val songs = tracks?.let { ComposeStateUtils.queueFilter(app, uri).filter(it) } ?: emptyList()
        if (songs.isNotEmpty()) {
            // Reports the count that enqueue passes back, so 3 picks the plural for three tracks
            // and 0 shows queue_list_none.
            val onQueued: (Int) -> Unit = { total ->
                val text = if (total == 0) {
                    app.getString(R.string.queue_list_none)
                } else {
                    app.resources.getQuantityString(
                        if (next) R.plurals.queue_list_next else R.plurals.queue_list_added,
                        total, total,
                    )
                }
                Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
            }
            QueueSupport.prepare()
            // Launched in ApiProvider.scope, so the enqueue is not a child of the caller's
            // coroutine and is not cancelled with it.
            ApiProvider.scope.launch {
                PlaybackQueue.enqueue(songs, next, onQueued)
            }
        } else {
            withContext(Dispatchers.Main) {
                SongsLoadToast.show(app, tracks)
            }
        }
    }
}
