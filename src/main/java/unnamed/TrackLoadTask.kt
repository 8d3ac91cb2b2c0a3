package unnamed

import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.CoroutineScope

/** TrackListHolder's load: the account's liked songs, kept in TrackListHolder.tracks once loaded. */
class TrackLoadTask(@Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> List<SongsModel> {
    override suspend fun invoke(scope: CoroutineScope): List<SongsModel> {
        val tracks = ServiceLocator.artistRepository().likedSongs().tracks
        TrackListHolder.tracks = tracks
        return tracks
    }
}
