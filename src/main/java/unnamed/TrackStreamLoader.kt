/*
 * Resolves a track list for a track id, waits for AppState readiness with a 20000L limit, starts
 * playback of the matching track, and returns the queue as playable items with its start index and
 * the playback handle. Unresolved tracks, a readiness timeout or a null play handle all yield
 * null.
 */
package unnamed

import com.music.spotui.data.entity.SongsModel

class TrackStreamLoader(
    private val trackId: String,
    private val songs: List<SongsModel>,
    private val song: SongsModel?,
) {
    suspend operator fun invoke(): TrackStream? {
        val tracks = TrackExtensions.resolveTracks(trackId, songs) {
            // The given song is used when present; otherwise it is fetched by id with a timeout.
            song ?: StreamResolver.fetchSongWithTimeout(trackId)
        } ?: return null

        val target = tracks.first { it.spotifyTrackId == trackId }

        if (!AppState.awaitReady(20000L)) {
            return null
        }

        val info = AppState.createTrackInfo(
            durationMs = target.durationMs,
            trackId = trackId,
            title = target.title,
            artist = target.singer,
            album = target.album,
            coverUrl = target.coverUri,
        )

        val handle = AppState.play(info) ?: return null
        val (queue, startIndex) = TrackExtensions.splitAround(tracks, target)

        return TrackStream(
            queue.map { StreamResolver.toPlayable(it) },
            startIndex,
            handle,
        )
    }
}
