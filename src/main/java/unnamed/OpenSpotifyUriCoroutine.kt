package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Plays a spotify:track: or spotify:episode: uri from a link once the app can play (AppState.F()),
 * which MainActivity checks before playing a track directly.
 */
class OpenSpotifyUriCoroutine(private val uri: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (!AppState.F()) delay(250)
        PlaybackController.p0(uri)
    }
}
