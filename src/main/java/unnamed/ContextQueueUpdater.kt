/*
 * Replaces the shared QueueStore state with a new file map and a cursor that starts at startIndex,
 * clears the query, and then publishes that cursor.
 */
package unnamed

import com.music.spotui.data.entity.SongsModel

class ContextQueueUpdater(
    private val files: Map<String, AudioTrack2>,
    private val contextUri: String,
    private val contextName: String,
    private val ordered: List<SongsModel>,
    private val startIndex: Int
) {
    fun update() {
        QueueStore.files = files
        val cursor = QueueCursor(contextUri, ordered, contextName, startIndex)
        QueueStore.cursor = cursor
        // The query is cleared before publishing, so the new cursor is never published while the
        // old query is still set.
        QueueStore.query = ""
        QueueStore.publish(cursor)
    }
}
