package unnamed

import com.music.spotui.data.entity.LibraryEntry

class FolderListLoader(
    private val api: ApiHolder,
    private val entry: LibraryEntry,
) {
    suspend fun load(sink: MutableValue<Any?>) {
        // Any failure stores EmptyList in the sink instead of throwing.
        sink.value = runCatching {
            // Only the first 200 items are scanned.
            val items = api.l().g(null, null, 0, 200).a()
            val matching = ArrayList<Any>()
            for (item in items) {
                if (item.d() == FolderType.FOLDER && item.i() != entry.uri) {
                    matching.add(item)
                }
            }
            matching
        }.getOrNull() ?: EmptyList
    }
}
