/*
 * Refreshes which of an artist's tracks are saved and whether the artist is followed, using a
 * single resolveItems lookup. It does nothing when not on Spotify.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.music.spotui.data.entity.ArtistOverviewModel
import com.music.spotui.data.entity.ArtistTrackUi

private suspend fun syncArtistFollowState(
    onSpotify: Boolean,
    tracks: List<ArtistTrackUi>,
    overview: ArtistOverviewModel,
    saved: MutableState<Set<String>>,
    following: MutableState<Boolean>,
) {
    if (!onSpotify) return
    // The artist URI goes along with the track URIs, so one call answers both questions.
    val uris = tracks.map { "spotify:track:${it.song.spotifyTrackId}" } + "spotify:artist:${overview.id}"
    val set = PlaybackController.resolveItems(uris)
    saved.value = set
    following.value = set.contains("spotify:artist:${overview.id}")
}
