/*
 * Starts loading an artist by name and id through the view model.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.artistLoader(artistViewModel: ArtistViewModel, artistName: String, artistId: String) {
    artistViewModel.loadArtist(artistName, artistId)
}
