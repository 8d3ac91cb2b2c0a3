package unnamed

import kotlinx.coroutines.sync.withLock

/** Loads [uri] under the play lock and, for a Spotify track, counts it. */
suspend fun countSpotifyTrackPlay(uri: String, isAutoPlay: Boolean) {
    PlaybackController.playLock.withLock { PlaybackController.loadContents(uri, isAutoPlay) }
    // Counted only for spotify:track: URIs, after the load has released the lock.
    if (uri.startsWith("spotify:track:")) PlaybackController.formatter.value = PlaybackController.formatter.value + 1
}
