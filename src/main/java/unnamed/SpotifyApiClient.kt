package unnamed

import android.os.Handler
import android.os.Looper
import app.galnezo.host.android.PlaybackService

/** The Spotify player on this phone as the app drives it: the volume it plays at. */
class RemotePlayer {
    /** Sets the player's own volume (fraction 0..1) on the main thread, where the player lives. */
    fun setVolume(fraction: Double) {
        Handler(Looper.getMainLooper()).post { PlaybackService.player?.volume = fraction.toFloat().coerceIn(0f, 1f) }
    }
}

/** The Spotify API client's parts (ApiProvider.client()): the player. */
class SpotifyApiClient {
    private val player = RemotePlayer()

    fun player(): RemotePlayer = player
}

/** The Web API's parts (ApiProvider.webApi()): the account's Connect devices. */
class SpotifyWebApi {
    val devices: ConnectDevices
        get() = ServiceLocator.spotify().devices
}
