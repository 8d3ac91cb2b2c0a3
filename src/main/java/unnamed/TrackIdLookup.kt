/*
 * Returns the repository's id for the track, or null when the lookup throws.
 */
package unnamed

import com.music.spotui.data.entity.SongsModel

class TrackIdLookup(private val next: SongsModel) {
    suspend operator fun invoke(): String? = runCatching {
        ServiceLocator.repository().fetchTrackId(next.spotifyTrackId)
    }.getOrNull()
}
