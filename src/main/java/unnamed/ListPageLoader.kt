/*
 * Fetches the given page for target through the playlist API, always passing 100.
 */
package unnamed

class ListPageLoader(
    private val api: ApiHolder,
    private val target: String,
) {
    suspend operator fun invoke(page: Int) = api.playlistApi().fetch(target, page, 100)
}
