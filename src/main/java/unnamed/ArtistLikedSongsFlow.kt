/*
 * Filters the cached saved tracks down to one artist and emits loading, then either an error or a
 * finished page.
 */
package unnamed

import app.revera.R
import com.music.spotui.data.entity.ContextPageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun ArtistRepository.artistLikedSongsFlow(artistName: String, artistId: String): Flow<PageState> = flow {
    emit(LoadingState())
    val allTracks = TrackListHolder.tracks ?: TrackListHolder.trackFlow.load()
    // Fails the page only when neither the cache nor the load yields a track list.
    if (allTracks == null) {
        emit(ErrorState(context.getString(R.string.page_load_failed)))
        return@flow
    }
    // Artist ids decide when present; otherwise each ", "-separated singer name is compared
    // ignoring case, and a blank artist name matches nothing.
    val filtered = allTracks.filter { track ->
        if (track.artistIds.isNotEmpty()) {
            track.artistIds.contains(artistId)
        } else {
            !artistName.isBlank() &&
                track.singer.split(", ").any { it.equals(artistName, ignoreCase = true) }
        }
    }
    // The filtered size picks the plural form and also fills the count.
    emit(PageLoaded(ContextPageModel(
        uri = "spotify:collection:tracks",
        type = "liked-artist",
        name = context.getString(R.string.artist_liked_songs),
        coverUri = "",
        ownerName = PlayerConfigCache.getConfig() ?: "",
        ownerAvatar = PlayerConfigCache.getFallbackConfig() ?: "",
        metaLine = context.resources.getQuantityString(R.plurals.artist_liked_songs_count, filtered.size, filtered.size, artistName),
        tracks = filtered,
        complete = true,
    )))
}
