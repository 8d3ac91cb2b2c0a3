package unnamed

import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Spotify Connect's player as the app commands it through AppServices.getApiProvider() (Web API
 * /v1/me/player): the account's devices and the playback on the active one.
 */
class SpotifyPlayerApi {
    private val devices = Devices()
    private val playback = Playback()

    fun devices(): Devices = devices

    fun playback(): Playback = playback

    class Devices {
        /** Device [id] as the account's device list now shows it; null when it is not there. */
        suspend fun fetchDevice(id: String): ConnectDevice? {
            val list = ServiceLocator.spotify().devices
            list.refresh()
            return list.current.value.firstOrNull { it.id == id }
        }
    }

    class Playback {
        /** Plays [context] from [startUri] (its first item when null) at [positionMs]; a track as context plays alone. */
        suspend fun playAt(context: String, startUri: String?, positionMs: Long) {
            val body = buildJsonObject {
                if (context.startsWith("spotify:track:")) put("uris", JsonArray(listOf(JsonPrimitive(context))))
                else put("context_uri", context)
                if (startUri != null) put("offset", buildJsonObject { put("uri", startUri) })
                put("position_ms", positionMs)
            }
            send("PUT", "me/player/play", body.toString())
        }

        /** Pauses a moment after a play command, once the device has taken it. */
        suspend fun pauseShortDelay() {
            delay(500L)
            send("PUT", "me/player/pause", null)
        }

        suspend fun setShuffle(on: Boolean) = send("PUT", "me/player/shuffle?state=$on", null)

        private suspend fun send(method: String, path: String, body: String?) {
            val client = AppServices.spotifyClient ?: throw TokenException("not signed in")
            val (status, text) = client.requestWithDefaults(method, "https://api.spotify.com/v1/$path", body)
            if (status !in 200..299) throw HttpStatusException(status, text.take(200))
        }
    }
}
