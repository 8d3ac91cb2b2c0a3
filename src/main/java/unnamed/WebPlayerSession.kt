/*
 * Stand-ins for the web-player session that NativeAudioEngine drives (PlaybackController3, which it
 * imports as its PlaybackController). The real session is Spotify's web player, code outside this
 * tree: its page, Widevine playback and Connect registration. These classes carry only what the
 * engine and its autoplay call. No page runs here, so no session reports in: connectedFlow stays null,
 * no ack arrives, and the commands the engine sends are only logged by the player host.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The metadata of the item a web-player state names. */
class TrackMetadata(
    val uri: String?,
    val durationMs: Long = 0L,
    val title: String = "",
    val artist: String = "",
    val album: String = "",
    val albumId: String = "",
    val coverUrl: String = "",
    val isrc: String? = null,
) {
    /** A track's data as a download resolves it (OfflineDownloader.resolveMetadata). */
    constructor(durationMs: Long, title: String, artist: String, album: String, albumId: String, coverUrl: String, isrc: String?) :
        this(null, durationMs, title, artist, album, albumId, coverUrl, isrc)

    /** The album's artist: the track's own, which is all a download knows. */
    val albumArtist: String get() = artist
}

/** A playback state as the web player reports it. */
class PlayerState(private val metadata: TrackMetadata?, private val contentType: String?) {
    fun getMetadata(): TrackMetadata? = metadata
    fun getContentType(): String? = contentType
}

/** One report of the web player: the device it plays on and its state, at the time it arrived. */
class PlayerEvent(val deviceId: String?, val state: PlayerState?, val at: Long = System.currentTimeMillis())

/** The http side the session talks through. */
class HttpConnector(val application: Application, val client: OkHttpClient = AppServices.httpClient()) {
    val protocol: String
        get() = client.protocols.firstOrNull()?.toString() ?: "http/1.1"
}

/** The request headers of the session. */
class Header(val connector: HttpConnector)

/** The web-player client and its config. */
class WebClient(val client: OkHttpClient) {
    class Config(val clientVersion: String, val appVersion: String, val serverUrl: String)

    companion object {
        /** The web player's config is served by its page, which does not run here. */
        fun fetchConfig(client: OkHttpClient): Config = Config("unknown", "unknown", "")
    }
}

/** The account tokens the session signs in with. */
class AuthSource(val auth: AppServices.Auth)

/** The analytics the web player posts; kept only as the host it would report through. */
class AnalyticsTracker(val host: PlayerHost)

/** The host of the web-player page: its own thread, a command queue, and the reports it passes on. */
class PlayerHost(
    val application: Application,
    val connector: HttpConnector,
    val log: (String) -> Unit,
    val visible: Boolean,
    val onReady: () -> Unit,
) {
    val handler: Handler = Handler(HandlerThread("web-player").also { it.start() }.looper)
    val commands: ExecutorService = Executors.newSingleThreadExecutor()
    var onEvent: ((PlayerEvent) -> Unit)? = null
    var rate = 1.0

    fun start() {
        log("player host started, no page loaded")
        onReady()
    }

    fun send(command: String, body: JsonObject?) {
        log("command $command${body?.let { " $it" } ?: ""} (no page to take it)")
    }

    fun setSpeed(value: Double) {
        rate = value
        send("set_speed", buildJsonObject { put("speed", value) })
    }

    fun release() {
        handler.looper.quitSafely()
        commands.shutdown()
    }
}

/** The native engine's session: Connect registration, commands, and what the web player reports back. */
class PlaybackController3(
    val header: Header,
    val client: WebClient,
    val auth: AuthSource,
    val tracker: AnalyticsTracker,
    val config: WebClient.Config,
    val scope: CoroutineScope,
) {
    val player: PlayerHost get() = tracker.host
    /** What plays on the device the web player reported in from; null until a session reports in. */
    val connectedFlow = MutableStateFlow<SessionInfo?>(null)
    /** The now-playing info the engine keeps. */
    val mutex = MutableStateFlow<SessionInfo?>(null)
    private val events = MutableStateFlow<PlayerEvent?>(null)
    val currentPlayback: PlayerEvent? get() = events.value
    var volume = 1.0
    /** The speed now set on the player. */
    var duration = 1.0
    val deviceId: String = UUID.randomUUID().toString().replace("-", "")
    val serverUrl: String get() = config.serverUrl

    fun handlePlayerEvent(event: PlayerEvent) {
        events.value = event
        connectedFlow.value = event.deviceId?.let { sessionInfo(event) }
    }

    private fun sessionInfo(event: PlayerEvent): SessionInfo {
        val m = event.state?.getMetadata()
        return SessionInfo(m?.uri.orEmpty(), m?.title.orEmpty(), m?.artist.orEmpty(), m?.album.orEmpty(), m?.coverUrl,
            m?.durationMs ?: 0L, false, 0L, event.at, null, true, emptyList(), null, duration)
    }

    suspend fun followAccount(services: AppServices.Http) {}

    suspend fun connect() = sendCommand("register", buildJsonObject { put("device_id", deviceId) })

    suspend fun sendCommand(name: String, body: JsonObject? = null) = player.send(name, body)

    suspend fun transferPlayback(reason: String) = sendCommand("transfer", buildJsonObject { put("reason", reason) })

    suspend fun playWithOptions(
        uri: String,
        trackUri: String? = null,
        index: Int? = null,
        queueTrackUris: List<String>? = null,
        shuffleOverride: Boolean? = null,
    ) = sendCommand("play", buildJsonObject {
        put("uri", uri)
        trackUri?.let { put("track_uri", it) }
        index?.let { put("index", it) }
        queueTrackUris?.let { put("queue", it.joinToString(",")) }
        shuffleOverride?.let { put("shuffle", it) }
    })

    suspend fun seekTo(positionMs: Long) = sendCommand("seek_to", buildJsonObject { put("position", positionMs) })

    suspend fun recoverState() = sendCommand("recover")

    /** True when the web player reports, after since and within timeoutMs, a state for uri (any uri when null). */
    suspend fun waitForAck(uri: String?, since: Long, timeoutMs: Long): Boolean = withTimeoutOrNull(timeoutMs) {
        events.first { it != null && it.at >= since && (uri == null || it.state?.getMetadata()?.uri == uri) }
    } != null

    suspend fun deRegister() {
        connectedFlow.value = null
        sendCommand("deregister")
    }

    suspend fun shutdown() {
        deRegister()
        mutex.value = null
    }

    /** Closes the session (ScopeCloser): its shutdown. */
    suspend fun close() = shutdown()
}
