/*
 * Acts as a produceState producer: invoke delegates to load, which sets the state to the folders
 * found among the first 200 library items, leaving out the entry itself.
 */
package unnamed

import androidx.compose.runtime.MutableState as MutableValue
import androidx.compose.runtime.ProduceStateScope
import com.music.spotui.data.entity.LibraryEntry
import kotlin.coroutines.Continuation

class FolderListLoader(
    private val api: ArtistRepository,
    private val entry: LibraryEntry,
    continuation: Continuation<*>?,
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Any?>) = load(scope)

    suspend fun load(sink: MutableValue<Any?>) {
        // Any exception from library() yields an empty list rather than propagating. An empty
        // library gives an empty list too.
        sink.value = runCatching {
            val items = api.library().take(200)
            val matching = ArrayList<Any>()
            for (item in items) {
                if (item.isFolder && item.uri != entry.uri) {
                    matching.add(item)
                }
            }
            matching
        }.getOrNull() ?: emptyList<Any>()
    }
}
