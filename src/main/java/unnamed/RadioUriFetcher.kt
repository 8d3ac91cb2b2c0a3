/*
 * Looks up the radio URI for the ended session's seed and throws when there is none.
 */
package unnamed

internal suspend fun radioUriFetcher(spotify: Session, ended: SessionInfo): String {
    val radio = spotify.radio.fetchRadioUri(ended.seedUri)
    return radio ?: error("radio unavailable")
}
