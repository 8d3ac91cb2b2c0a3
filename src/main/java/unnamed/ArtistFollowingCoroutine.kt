/*
 * Decides whether an artist is followed by resolving a list of the artist's URI plus one URI per
 * track, then checking whether the artist URI is among the resolved items.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.music.spotui.data.entity.ArtistOverviewModel
import com.music.spotui.data.entity.ArtistTrackUi

internal class ArtistFollowingCoroutine(
    private val onSpotify: Boolean,
    private val tracks: List<ArtistTrackUi>,
    private val overview: ArtistOverviewModel,
    private val following: MutableState<Boolean>,
) {

    internal suspend fun run() {
        // Off Spotify no lookup is made, and following keeps its current value.
        if (!onSpotify) return
        following.value =
            "spotify:artist:${overview.id}" in
                PlaybackController.resolveItems(
                    buildList {
                        add("spotify:artist:${overview.id}")
                        tracks.mapTo(this) { track ->
                            "spotify:track:${track.song.spotifyTrackId}"
                        }
                    },
                )
    }
}
