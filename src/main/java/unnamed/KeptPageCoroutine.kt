/*
 * Caches the context page only when the list is kept and the page is complete.
 */
package unnamed

import com.music.spotui.data.entity.ContextPageModel

class KeptPageCoroutine(
    private val listKept: Boolean,
    private val page: ContextPageModel,
) {
    suspend fun run() {
        if (listKept && page.complete) {
            ContextPageCache.save(page)
        }
    }
}
