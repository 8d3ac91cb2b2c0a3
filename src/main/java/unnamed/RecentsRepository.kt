/*
 * Loads a page of recents through the playback API and maps the first returned list's items into a
 * content page. A companion helper looks up values in key/value JSON entries.
 */
package unnamed

class RecentsRepository(
    val api: PlaybackApi
) {
    companion object {
        @JvmField
        val supportedTypes: Set<ContentType> =
            setOf(ContentType.SHOW, ContentType.EPISODE, ContentType.AUDIOBOOK, ContentType.CHAPTER)

        // Returns the "value" of the first entry whose "key" equals s
        @JvmStatic
        fun findValueByKey(s: String, list: List<JsonNode>): String? {
            // Only the first matching entry counts, so later duplicates are ignored; no match
            // returns null.
            val entry = list.firstOrNull { jsonString("key", it) == s }
            if (entry != null) {
                return jsonString("value", entry)
            }
            return null
        }
    }

    suspend fun loadRecents(offset: Int, limit: Int): Any {
        val variables = jsonFieldsOf(
            "uris" to listOf("spotify:list:recents:page"),
            "offset" to offset,
            "limit" to limit
        )
        val response = api.query("recents", variables) as JsonNode
        // A missing list or missing items both yield an empty page that keeps the requested
        // offset.
        val list = jsonList("data.lists", response).firstOrNull() as JsonNode?
            ?: return ContentPage(offset, 0, null, emptyList())
        val items = jsonFields("items", list)
            ?: return ContentPage(offset, 0, null, emptyList())
        return pageOf(items, offset, RecentItemMapper(this))
    }
}
