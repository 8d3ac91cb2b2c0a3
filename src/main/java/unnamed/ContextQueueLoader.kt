/*
 * Rebuilds the playback queue for a context in two steps: local audio files are mapped on the IO
 * dispatcher, then ContextQueueUpdater writes the queue on the main thread.
 */
package unnamed

import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContextQueueLoader(
    private val contextUri: String,
    private val contextName: String,
    private val ordered: List<SongsModel>,
    private val startIndex: Int
) {
    suspend fun load() {
        // Folder listing may block, so it runs off the main thread; if listing fails, the mapper
        // returns an empty map.
        val map = withContext(Dispatchers.IO) { LocalFilesMapper().map() }
        // QueueStore is written only after the map is ready, and only on Main.
        withContext(Dispatchers.Main) {
            ContextQueueUpdater(
                map,
                contextUri,
                contextName,
                ordered,
                startIndex
            ).update()
        }
    }
}
