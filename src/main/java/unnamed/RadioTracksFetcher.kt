/*
 * Returns the tracks from the first page of a radio playlist, using offset 0 and size 30.
 */
package unnamed

internal suspend fun radioTracksFetcher(spotify: Session, radio: String): List<Track> {
    return spotify.playlistApi.fetchPage(radio, 0, 30).activity()
}
