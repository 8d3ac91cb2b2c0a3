/*
 * Keeps one search page's query, offset and limit, and passes them to a given MusicProvider's
 * search.
 */
package unnamed

class SearchPageLoader(
    private val query: String,
    private val offset: Int,
    private val limit: Int,
) {
    suspend fun load(musicProvider: MusicProvider): Any? {
        return musicProvider.search(query, offset, limit)
    }
}
