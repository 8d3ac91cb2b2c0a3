/*
 * Finishes a row move on a playlist page: the backend sync runs on the IO dispatcher, then the
 * page is rolled back or re-cached, and onDone gets the result last.
 */
package unnamed

import com.music.spotui.data.entity.ContextPageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Persists the move; on failure restores the page, on success refreshes the cached page. */
internal suspend fun PlaylistViewModel.updateContextPage(
    current: ContextPageModel,
    updated: PageLoaded,
    key: String,
    onDone: (Boolean) -> Unit,
    move: RowMove,
) {
    val moved = withContext(Dispatchers.IO) {
        ContextPageSyncCoroutine.run(this@updateContextPage, current, move)
    }
    // Keeps the text after the last colon, or the whole uri without one; a:b:c gives c.
    val expectedId = current.uri.substringAfterLast(':', current.uri)
    if (!moved) {
        // Rolls back only if the optimistic page is still shown; any newer state is cleared
        // instead.
        if (contextState.value === updated) {
            contextState.value = PageLoaded(current)
            PlaylistViewModel.contextCache[key] = PageLoaded(current)
        } else {
            clearContext()
        }
    } else {
        withContext(Dispatchers.IO) {
            ContextPageCacheCoroutine.run(expectedId, this@updateContextPage, current)
        }
    }
    onDone(moved)
}
