/*
 * Replaces the playlists state with the repository's result, so Compose readers of that state
 * recompose.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal suspend fun loadPlaylistsCoroutine(playlists: MutableState<List<PlaylistWithTracks>>) {
    playlists.value = PlaylistRepository.loadPlaylists()
}
