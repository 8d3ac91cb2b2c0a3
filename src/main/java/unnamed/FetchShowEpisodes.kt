/*
 * Loads a show's episodes as a stream of UI states: loading first, then an error if not logged in,
 * then growing partial lists while pages arrive, and finally the full list once its episode URLs
 * are registered. invoke drives the flow and hands its emit callback to fetchEpisodes, which does
 * the paging.
 */
package unnamed

import android.util.Log
import com.music.spotui.data.entity.SongsModel
import java.util.concurrent.CancellationException

class FetchShowEpisodes(
    private val repository: AccountRepository,
    private val showId: String
) {
    suspend operator fun invoke(emit: suspend (Any) -> Unit) {
        emit(LoadingState())
        if (!repository.isLoggedIn())  {
            emit(ErrorState(repository.currentUserName()))
            return
        }
        val contextUri = "spotify:show:$showId"
        // Only the paging itself is guarded; cancellation is rethrown.
        val items = try {
            fetchEpisodes(contextUri, emit)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Throwable) {
            Log.e("Api", "getShowEpisodes failed", error)
            emit(ErrorState(error.message ?: "error"))
            return
        }
        // The URLs are registered under the same show URI that the pages were fetched with.
        Dispatchers2.setEpisodeUrls(contextUri, items.map { it.url })
        emit(ContextState(items))
    }

    private suspend fun fetchEpisodes(
        contextUri: String,
        emit: suspend (Any) -> Unit
    ): List<SongsModel> {
        val all = ArrayList<SongsModel>()
        var offset = 0
        val pageSize = 50
        // This reads at most 10 pages of 50, so at most 500 episodes. A null next offset ends the
        // loop early: if the third page reports none, three pages are kept.
        for (pages in 0 until 10) {
            val page = AppServices.api().service().fetchEpisodes(contextUri, offset, pageSize)
            val mapped = page.items().map { repository.toSongsModel(it) }
            all.addAll(mapped)
            // Each page emits everything loaded so far.
            emit(ContextState(all.toList()))
            offset = page.nextOffset() ?: break
        }
        return all
    }
}
