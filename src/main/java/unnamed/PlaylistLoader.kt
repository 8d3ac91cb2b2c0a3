/*
 * Fetches playlists from the repository and publishes them into a Compose state.
 */
package unnamed

import androidx.compose.runtime.MutableState

class PlaylistLoader(private val playlists: MutableState<List<Any?>>) {
    suspend fun load() {
        val ownedPlaylists = PlaylistRepository.getPlaylists()
        playlists.value = ownedPlaylists
    }
}
