/*
 * Continues playback after a session ends by fetching a radio for its seed and playing the first
 * returned track other than the seed. Any failure, including either 10-second timeout, is only
 * logged.
 */
package unnamed

import kotlinx.coroutines.withTimeout

internal suspend fun PlaybackController3.AutoplayRadioContinuation(ended: SessionInfo, spotify: Session) {
    runCatching {
        val radio = withTimeout(10_000) { radioUriFetcher(spotify, ended) }
        // Stops silently if another controller took over or the connected state changed during the
        // fetch.
        if (NativeAudioEngine.session !== this || connectedFlow.value != ended) return@runCatching
        val next = withTimeout(10_000) { radioTracksFetcher(spotify, radio) }
            .filter { it.uri != ended.seedUri && it.uri.startsWith("spotify:track:") }
        if (NativeAudioEngine.session !== this || connectedFlow.value != ended) return@runCatching
        // An empty result throws here, so it is logged like any other failure.
        val uri = next.firstOrNull()?.uri ?: error("radio returned no next song")
        NativeAudioEngine.log("autoplay: continuing in song radio")
        playWithOptions(radio, uri)
    }.onFailure { e ->
        NativeAudioEngine.log("autoplay failed: ${e.javaClass.simpleName}")
    }
}
