/*
 * Loads a context page by id and plays its tracks. The fetch block and 15000L are passed to u43.S.
 * Its result counts only if it is a PageLoaded; any other result gives an empty song list. The
 * songs then go to the main dispatcher. An empty list shows a failure toast; otherwise playback
 * starts at the first song, with the whole list as the playlist.
 */
package unnamed

import android.widget.Toast
import app.revera.R
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class TogglePlayLoadCoroutine(private val id: String, private val thisTogglePlay: TogglePlayHost):suspend CoroutineScope.()->Unit{
    override suspend fun invoke(p1: CoroutineScope) {
        // A null page or null tracks also gives an empty list.
        u43.S(15000L, FetchContextPageCoroutine(id)).let { state ->
            ((state as? PageLoaded)?.data as ContextPageModel?)?.tracks ?: emptyList()
        }.let { songs ->
            withContext(Dispatchers.Main, PlaySongsCoroutine(songs, thisTogglePlay))
        }
    }
    private class FetchContextPageCoroutine(private val id: String): suspend CoroutineScope.() -> PageState {
        override suspend fun invoke(p1: CoroutineScope): PageState {
            val account = ServiceLocator.accountRepository()
            // first suspends until a matching state arrives and throws if the flow ends before one
            // does.
            return AccountRepository.contextPage(account, id).first(HasTracksPredicate())
        }

        // Waits for an error or for a loaded page that has tracks
        private class HasTracksPredicate: suspend (PageState) -> Boolean {
            override suspend fun invoke(state: PageState): Boolean =
                state is ErrorState || (state is PageLoaded && (state.data as ContextPageModel).tracks.isNotEmpty())
        }
    }

    private class PlaySongsCoroutine(private val songs: List<SongsModel>, private val thisTogglePlay: TogglePlayHost):suspend CoroutineScope.()->Unit{
        override suspend fun invoke(p1: CoroutineScope) {
            // This runs on Dispatchers.Main because a Toast has to be shown from the main thread.
            if(songs.isEmpty()) { Toast.makeText(ServiceLocator.application(), R.string.page_load_failed, Toast.LENGTH_SHORT).show() }else{
                PlaybackController.playTrack(songs.first().url, source = thisTogglePlay.playContext(), playlistSongs = songs)
            }
        }
    }
}
