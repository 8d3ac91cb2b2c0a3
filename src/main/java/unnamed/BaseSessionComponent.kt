package unnamed

import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * The account's Spotify Connect player (Web API /v1/me/player) for the page engine
 * (PlaybackController4): a listen-sync target, and the devices and playback it reads (the mirror
 * engine's device source `a`). [player] supplies SpotifyPlayerApi, [log] names its lines; the page's
 * HTTP client ([client]) is not needed, the Connect player's requests go through the signed-in web client.
 */
class BaseSessionComponent(
    private val player: () -> Any,
    @Suppress("UNUSED_PARAMETER") client: () -> Any,
    private val log: (String) -> Unit,
) : MirrorTarget {
    private val devices = MutableStateFlow<List<PlaybackController4.Device>>(emptyList())
    private val playback = MutableStateFlow<PlaybackController4.ConnectState?>(null)
    private val ready = MutableStateFlow<Boolean?>(null)

    private fun playback(): SpotifyPlayerApi.Playback = (player() as SpotifyPlayerApi).playback()

    override suspend fun play(trackUri: String, positionMs: Long) {
        log("plays $trackUri")
        playback().playAt(trackUri, null, positionMs)
    }

    override suspend fun pause() {
        log("pauses")
        playback().pauseShortDelay()
    }

    /** The account's devices as last read. */
    fun b(): StateFlow<List<PlaybackController4.Device>> = devices

    /** The account's playback as last read (null when no device plays: 204). */
    fun c(): StateFlow<PlaybackController4.ConnectState?> = playback

    /** Whether the last read went through (signed in); null before the first. */
    fun q(): StateFlow<Boolean?> = ready

    /** The name this phone's Spotify app shows among the devices: the phone's device name. */
    fun N(): String? = Settings.Global.getString(ServiceLocator.context().contentResolver, Settings.Global.DEVICE_NAME)

    /** Reads the account's devices and playback again. */
    suspend fun u() {
        val client = AppServices.spotifyClient
        if (client == null) {
            ready.value = false
            return
        }
        try {
            val list = ServiceLocator.spotify().devices
            list.refresh()
            devices.value = list.current.value.map { PlaybackController4.Device(it.id, it.name, it.type, it.isActive, it.isLocal) }
            playback.value = client.fetchJson("https://api.spotify.com/v1/me/player")?.jsonObject?.let(::state)
            ready.value = true
        } catch (e: TokenException) {
            ready.value = false
            throw e
        }
    }

    private fun state(json: JsonObject): PlaybackController4.ConnectState {
        fun JsonObject?.text(key: String) = (this?.get(key) as? JsonPrimitive)?.content
        val device = json["device"] as? JsonObject
        val item = json["item"] as? JsonObject
        return PlaybackController4.ConnectState(
            device.text("id"), device.text("name"),
            item.text("uri")?.let { PlaybackController4.ConnectItem(it, item.text("duration_ms")?.toLongOrNull() ?: 0L) },
            json.text("is_playing") != "true", json.text("progress_ms")?.toLongOrNull() ?: 0L,
            (json["context"] as? JsonObject).text("uri"), System.currentTimeMillis(),
        )
    }
}
