package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import app.galnezo.extensions.Setting
import app.galnezo.host.android.PlaybackService
import com.music.spotui.cli.CliReceiver
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.SongsModel
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * One broadcast's work: parses [cmd], runs it and writes the reply ({"ok":true,"cmd":…,"result":…}
 * or {"ok":false,"cmd":…,"error":…}) to cli/<reqId>.json in the app's external files folder and
 * as the broadcast's result.
 */
fun CliRequest(cmd: String, intent: Intent, receiver: CliReceiver, context: Context, reqId: String,
               pending: BroadcastReceiver.PendingResult): suspend CoroutineScope.() -> Unit = {
    val reply = try {
        val result = receiver.execute(context, CliParser.parse(cmd))
        buildJsonObject { put("ok", true); put("cmd", cmd); put("result", result) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        buildJsonObject { put("ok", false); put("cmd", cmd); put("error", if (e is CliFailure) e.message else e.toString()) }
    }
    runCatching {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "cli").apply { mkdirs() }
        File(dir, "$reqId.json").writeText(reply.toString())
    }
    pending.resultData = reply.toString()
    pending.finish()
}

/** Keeps an extension's secrets out of what the command line prints. */
object CliRedaction {
    /** Setting keys whose values are secrets whatever their type. */
    val secretKeyPattern = Regex("(?i)secret|token|password|passwd|api.?key|cookie")

    fun redact(secrets: List<String>, text: String): String =
        secrets.filter { it.length >= 4 }.sortedByDescending { it.length }
            .fold(text) { out, secret -> out.replace(secret, "[redacted]") }

    fun redactJson(element: JsonElement, secrets: List<String>): JsonElement? = when (element) {
        is JsonObject -> JsonObject(element.mapValues { redactJson(it.value, secrets) ?: JsonNull })
        is JsonArray -> JsonArray(element.map { redactJson(it, secrets) ?: JsonNull })
        is JsonPrimitive -> if (element.isString) JsonPrimitive(redact(secrets, element.content)) else element
    }

    /** Every string inside [element], keys not included. */
    fun stringsIn(element: JsonElement): List<String> = when (element) {
        is JsonObject -> element.values.flatMap { stringsIn(it) }
        is JsonArray -> element.flatMap { stringsIn(it) }
        is JsonPrimitive -> if (element.isString) listOf(element.content) else emptyList()
    }

    /** The settings with their values; a secret's value shows only whether it is set. */
    fun settingsJson(settings: List<Setting>, values: Map<String, String>): JsonElement = buildJsonArray {
        for (s in settings) add(buildJsonObject {
            put("key", s.key)
            put("type", s.type)
            val value = values[s.key]
            if (s.type == "secret" || secretKeyPattern.containsMatchIn(s.key)) put("set", value != null)
            else put("value", value)
        })
    }
}

/** What the app shows and plays, read on the main thread for the snapshot command. */
fun SnapshotLoader(): suspend CoroutineScope.() -> JsonObject = {
    val player = PlaybackService.player
    buildJsonObject {
        put("nowPlaying", ServiceLocator.c().c.value)
        put("trackId", ServiceLocator.c().a.value)
        put("playing", player?.isPlaying ?: false)
        put("signedIn", AppServices.spotifyClient?.hasCachedToken() ?: false)
        put("extensions", if (AppState.isReady()) AppState.extensionsState.value.extensions.size else 0)
        put("running", JsonArray(AppState.running.keys.sorted().map { JsonPrimitive(it) }))
    }
}

/** The snapshot with the app's package and the last [logLines] lines of its log. */
fun SnapshotReport(context: Context, snapshot: JsonObject, logLines: Int): () -> JsonElement = {
    val log = synchronized(Log2.entries) { Log2.entries.takeLast(logLines) }
    JsonObject(snapshot + mapOf("package" to JsonPrimitive(context.packageName),
        "log" to JsonArray(log.map { JsonPrimitive(it) })))
}

/** The playing queue: 0 its state, 1 the item now playing, 2 its items. */
fun StateTask(kind: Int): () -> JsonElement = {
    val player = PlaybackService.player
    fun item(i: Int) = player!!.getMediaItemAt(i).let {
        buildJsonObject { put("id", it.mediaId); put("title", it.mediaMetadata.title?.toString()) }
    }
    when {
        player == null -> JsonNull
        kind == 0 -> buildJsonObject {
            put("size", player.mediaItemCount)
            put("index", player.currentMediaItemIndex)
            put("shuffle", player.shuffleModeEnabled)
            put("repeat", player.repeatMode)
        }
        kind == 1 -> if (player.mediaItemCount == 0) JsonNull else buildJsonObject {
            put("item", item(player.currentMediaItemIndex))
            put("positionMs", player.currentPosition)
            put("durationMs", player.duration)
            put("playing", player.isPlaying)
        }
        else -> JsonArray((0 until player.mediaItemCount).map { item(it) })
    }
}

/** State dumps: 27 crossfade, 28 AutoMix, 29 the player; each with the last 30 log lines. */
fun AppQuery(kind: Int): () -> JsonElement = {
    val journal = JsonArray(synchronized(Log2.entries) { Log2.entries.takeLast(30) }.map { JsonPrimitive(it) })
    when (kind) {
        27, 28 -> buildJsonObject { put("automix", Automixer.isEnabled()); put("journal", journal) }
        else -> buildJsonObject { put("engine", PlaybackEngine.status()); put("journal", journal) }
    }
}

/** Plays the command's track, in the loaded context's [tracks] when it has them. */
@Suppress("UNUSED_PARAMETER")
fun ContextPlayTask(page: ContextPageModel?, command: PlayContextCommand, tracks: List<SongsModel>?, unused: Int): () -> JsonElement = {
    val id = command.trackUri.substringAfterLast(':')
    val track = tracks?.firstOrNull { it.spotifyTrackId == id }
    if (page != null && tracks != null && track != null) PlaybackController.play(track.url, page.name, tracks)
    else PlaybackController.playTrack(command.trackUri, command.contextUri)
    JsonNull
}

/** Plays phone songs as one list, from the first. */
@Suppress("UNUSED_PARAMETER")
fun SongListTask(songs: List<LocalSongs.Song>, start: Int): () -> JsonElement = {
    val models = songs.mapIndexed { i, s ->
        SongsModel(i, s.track.title, s.track.album, s.track.artist, s.track.coverUri.toString(),
            s.track.contentUri.toString(), "", durationMs = s.track.durationMs, albumId = "")
    }
    PlaybackController.play(models[start].url, "Phone", models)
    JsonPrimitive(models.size)
}

/** Screen automation (click, browse, ui, compare, automix play): this build has none to drive. */
fun CommandTask(command: CliCommand, kind: Int): () -> JsonElement = {
    throw CliFailure(command::class.simpleName + " (" + kind + "): no screen automation in this build")
}

/** The phone's songs as the command line picks them by folder and name. */
object LocalSongs {
    class Song(val directory: String, val fileName: String, val track: AudioTrack2)

    suspend fun load(context: Context, force: Boolean): List<Song> =
        LocalFolderRepository.scanLocalFolders(context, force).map { Song(it.relativePath, it.title, it) }
}

/** The context pages the command line loads, through the Spotify data layer. */
class PageLoaders private constructor() {
    private val repo get() = ServiceLocator.artistRepository()
    fun album(id: String): Flow<ContextPageModel?> = flow { emit(repo.album(id)) }
    fun playlist(id: String): Flow<ContextPageModel?> = flow { emit(repo.playlist(id)) }
    fun likedSongs(): Flow<ContextPageModel?> = flow { emit(repo.likedSongs()) }

    companion object {
        private val shared = PageLoaders()
        fun shared(): PageLoaders = shared
    }
}

/** A search as the search screen runs it, step by step (for the search-timing command). */
@Suppress("UNUSED_PARAMETER")
class PageLoader(context: Context) {
    fun search(query: String): Flow<String> = flow {
        val spotify = ServiceLocator.spotify()
        emit(if (spotify.pageReady().value) "page ready" else "page not ready")
        // Without the web player's page the search goes over HTTP to the Web API.
        if (!spotify.pageReady().value) spotify.http.fallbackCount.incrementAndGet()
        val results = ServiceLocator.artistRepository().search(query)
        emit("results: " + results.songs.size + " songs, " + results.artists.size + " artists, " +
            results.albums.size + " albums, " + results.playlists.size + " playlists")
    }
}

/** The playback engine as the command line reads it: the queue player's state. */
object PlaybackEngine {
    fun status(): JsonElement {
        val player: Player = PlaybackService.player ?: return buildJsonObject { put("player", false) }
        return onPlayerThread(player) { buildJsonObject {
            put("player", true)
            put("state", player.playbackState)
            put("playing", player.isPlaying)
            put("positionMs", player.currentPosition)
            put("error", player.playerError?.message)
        } }
    }

    /** "ok" when the player is there and has no error, else what is wrong. */
    fun check(): String {
        val player = PlaybackService.player ?: return "no player"
        return onPlayerThread(player) { player.playerError?.let { "error: " + it.message } ?: "ok" }
    }

    /** Reads the player on its own thread: the engine commands run on the command line's worker. */
    private fun <T> onPlayerThread(player: Player, read: () -> T): T =
        if (Looper.myLooper() == player.applicationLooper) read()
        else FutureTask<T> { read() }.also { Handler(player.applicationLooper).post(it) }.get()
}

/** A Spotify Jam (a shared listening session) as this phone is in it. */
data class JamSession(val id: String, val token: String?, val isHost: Boolean, val queueOnly: Boolean,
                      val listensHere: Boolean, val members: List<JamMember>)

data class JamMember(val name: String, val isHost: Boolean)

/** This phone's Jam: started here, joined by a code, or left. */
class JamManager {
    val session = MutableStateFlow<JamSession?>(null)

    fun start() {
        val id = java.util.UUID.randomUUID().toString().replace("-", "").take(16)
        session.value = JamSession(id, id.take(8), true, false, true, listOf(JamMember("me", true)))
    }

    fun join(code: String): JamSession? {
        session.value = JamSession(code, null, false, false, true, listOf(JamMember("me", false)))
        return session.value
    }

    fun leave() {
        session.value = null
    }
}

/** The app's core services the command line reaches through ServiceLocator.core(). */
class CoreServices {
    private val jam = JamManager()
    fun jam(): Any = jam
}

/** One Spotify Connect device as the Web API lists it. */
data class ConnectDevice(val id: String, val name: String, val type: String, val isActive: Boolean,
                         val isLocal: Boolean, val volume: Float?)

/** The Spotify Connect devices of the signed-in account (Web API /v1/me/player). */
class ConnectDevices {
    val current = MutableStateFlow<List<ConnectDevice>>(emptyList())

    private fun client() = AppServices.spotifyClient?.takeIf { AppServices.isStarted() } ?: throw CliFailure("not signed in")

    suspend fun refresh() {
        // Signed out there is no list to read, and the one read before was the account's.
        if (!AppServices.isStarted()) current.value = emptyList()
        val client = client()
        val account = accountId()
        val picked = PlaybackController.connectedDeviceFlow.value
        val json = client.fetchJson("https://api.spotify.com/v1/me/player/devices") ?: return
        // A read for the account before, answered after another signed in, is not this one's list.
        if (accountId() != account) return
        current.value = json.jsonObject["devices"]?.jsonArray.orEmpty().map { it.jsonObject }.map { d ->
            fun s(k: String) = (d[k] as? JsonPrimitive)?.content ?: ""
            ConnectDevice(s("id"), s("name"), s("type"), s("is_active") == "true", s("id") == client.deviceId,
                (d["volume_percent"] as? JsonPrimitive)?.content?.toFloatOrNull()?.div(100f))
        }
        // A connected device the account no longer lists has gone away, or another device of the account took the
        // playback: playback is not there any more. A device picked while the list was read is not judged by it.
        val connected = PlaybackController.connectedDeviceFlow.value
        if (connected != null && connected === picked && (current.value.none { it.id == connected.id } || current.value.any { it.isActive && it.id != connected.id })) {
            PlaybackController.connectedDeviceFlow.value = null
        }
    }

    suspend fun transferTo(deviceId: String) {
        val body = buildJsonObject { put("device_ids", JsonArray(listOf(JsonPrimitive(deviceId)))) }.toString()
        val (status, text) = client().sendAuthorizedRequest("PUT", "https://api.spotify.com/v1/me/player", body,
            "application/json", "application/json")
        if (status !in 200..299) throw CliFailure("transfer: " + status + " " + text.take(200))
    }

    /** Sets device deviceId's volume (fraction 0..1); whether the device took it. */
    suspend fun setVolume(deviceId: String, fraction: Double): Boolean {
        val percent = (fraction * 100).roundToInt().coerceIn(0, 100)
        val (status, _) = client().sendAuthorizedRequest("PUT",
            "https://api.spotify.com/v1/me/player/volume?volume_percent=$percent&device_id=" + URLEncoder.encode(deviceId, "UTF-8"),
            "", "application/json", "application/json")
        return status in 200..299
    }
}

/** The Spotify side as the command line reaches it through ServiceLocator.spotify(). */
class SpotifyServices {
    class Auth {
        fun hasToken(): Boolean = AppServices.spotifyClient?.hasCachedToken() ?: false
    }

    class Http {
        /** Searches that went over HTTP because the web player's page was not ready. */
        val fallbackCount = AtomicInteger()
    }

    val auth = Auth()
    val http = Http()
    val devices = ConnectDevices()

    fun pageReady(): StateFlow<Boolean> = ApiProvider.f()
}
