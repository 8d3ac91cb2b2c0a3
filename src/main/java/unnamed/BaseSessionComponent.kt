package unnamed

/**
 * The account's Spotify Connect player (Web API /v1/me/player) as a listen-sync target for the
 * page engine: [player] supplies SpotifyPlayerApi, [log] names its lines; the page's HTTP client
 * ([client]) is not needed, the Connect player's requests go through the signed-in web client.
 */
class BaseSessionComponent(
    private val player: () -> Any,
    @Suppress("UNUSED_PARAMETER") client: () -> Any,
    private val log: (String) -> Unit,
) : MirrorTarget {
    private fun playback(): SpotifyPlayerApi.Playback = (player() as SpotifyPlayerApi).playback()

    override suspend fun play(trackUri: String, positionMs: Long) {
        log("plays $trackUri")
        playback().playAt(trackUri, null, positionMs)
    }

    override suspend fun pause() {
        log("pauses")
        playback().pauseShortDelay()
    }
}
