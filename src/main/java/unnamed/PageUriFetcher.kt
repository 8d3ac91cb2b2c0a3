/*
 * Asks the page repository from the app service graph to fetch this page's uri.
 */
package unnamed

import com.music.spotui.data.entity.ContextPageModel

class PageUriFetcher(
    private val page: ContextPageModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val repository = AppServices.graph().pageRepository()
        repository.fetch(page.uri)
    }
}
