package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * The Spotify mirror engine, PlaybackEngines' page engine (key "spotify"): once a second it reads
 * the phone's player ([b], ConfigFlow's queue player); a song with a Spotify id plays on the account's
 * Connect player too ([session], PlaybackSyncAction), whose state is read back (ProgressLoop). A song
 * picked on the Connect player is followed, unless another device took playback, which stops the local
 * player (PlaybackFollowHandler); this phone's Spotify app taking playback is pulled back
 * (DeviceTakeoverHandler). The devices and playback come from [a].
 */
class PlaybackController4(
    @JvmField val a: BaseSessionComponent,
    private val engineScope: CoroutineScope,
    private val clock: () -> Long,
    private val resolver: PolicyChain,
) : MirrorLoop(engineScope) {

    /** The generation: bumped by every play decision, so a step of an older one gives up. */
    @Volatile @JvmField var k = 0

    /** Whether the mirror follows the Connect player (on while it mirrors). */
    @Volatile @JvmField var l = false

    /** When this phone's Spotify app was pulled back, within the last 60 s. */
    @JvmField val V = ArrayDeque<Long>()

    /** The item the mirror has the Connect player play. */
    @Volatile @JvmField var m: MirrorItem? = null

    /** Until then a change of device is the pull back landing, not a takeover. */
    @Volatile @JvmField var F = 0L

    /** Whether the mirror pulled playback back from this phone's Spotify app. */
    @Volatile @JvmField var J = false

    /** Whether another device's taking playback stopped the local player. */
    @Volatile @JvmField var I = false

    /** The phone's player. */
    @JvmField val b = LocalPlayer()

    /** The account's Connect player the mirror plays on. */
    @JvmField val session = ConnectSession(a)

    /** The songs the mirror put in the Connect player's queue. */
    @JvmField val queueBuffer = QueueBuffer()

    /** Until then a song waits for an ad the Connect player plays first. */
    @Volatile @JvmField var adDueUntil = 0L

    val generation: Int get() = k
    val followEnabled: Boolean get() = l
    var localStopped: Boolean
        get() = I
        set(value) { I = value }
    val scope: LocalPlayer get() = b

    fun d(): Long = clock()
    fun fallbackClock(): Long = clock()
    fun deadlineClock(): Long = System.currentTimeMillis()

    fun t(line: String) = log(line)

    public override fun log(line: String) {
        note = line
        Log2.log("listen sync (spotify): $line")
    }

    /** Plays [uri] on the mirror's device again from [positionMs] in [context] (the track alone when blank). */
    suspend fun z(uri: String, positionMs: Long, context: String) {
        session.playFrom(context.ifEmpty { uri }, if (context.isEmpty() || context == uri) null else uri, positionMs)
        m = MirrorItem(uri, false)
    }

    /** The name of the device that has the account's playback now, when it is not the mirror's. */
    suspend fun fetchDeviceName(): String? {
        a.u()
        val state = a.c().value ?: return null
        return state.deviceName.takeIf { state.deviceId != null && session.deviceId != null && state.deviceId != session.deviceId }
    }

    /** The name of another device that plays now, when the mirror has a device of its own. */
    suspend fun findPlayingDevice(): String? {
        runCatching { a.u() }
        val state = a.c().value ?: return null
        if (state.isPaused || state.deviceId == null || session.deviceId == null || state.deviceId == session.deviceId) return null
        return state.deviceName
    }

    override suspend fun pauseTarget() = session.pause()

    override fun onStop() {
        l = false
        k++
        m = null
    }

    override fun getStatus(): ListenSyncStatus {
        val state = session.currentState.value
        val uri = trackId?.let { "spotify:track:$it" }
        return ListenSyncStatus(
            "spotify", started, syncing, uri, if (syncing) paused else null,
            uri != null && state?.deviceId == session.deviceId && state?.item?.uri == uri, state?.positionMs,
            I, failedId?.let { "spotify:track:$it" }, J, note,
        )
    }

    /** One look at the phone's player (on the main thread, where the player lives), then at the Connect player. */
    override suspend fun look() {
        val (track, positionMs, isPaused) = withContext(Dispatchers.Main) {
            b.position = ConfigFlow.player?.currentPosition ?: 0L
            b.context = ConfigFlow.contextUri.takeIf { it.startsWith("spotify:") }.orEmpty()
            Triple(ConfigFlow.currentTrack(), b.position, ConfigFlow.isPaused())
        }
        if (I) {
            // The takeover's line (who took playback) is why the mirror ends.
            I = false
            stopSync(note ?: "another device took playback", false)
            return
        }
        val id = track?.let { resolver.resolveTrackId(PlaybackEngines.buildSession(it), "spotify") }
        if (id != failedId || clock() - failedAtMs >= 30_000L) failedId = null
        if (id == null) {
            stopSync(if (track == null) "nothing plays" else "a download or a file of the phone plays", true)
            return
        }
        val uri = "spotify:track:$id"
        if (isPaused) {
            if (syncing && !paused) {
                paused = true
                m = MirrorItem(uri, true)
                session.pause()
            }
            return
        }
        if ((!syncing || paused || id != trackId) && id != failedId) {
            val gen = ++k
            log("$uri plays unheard on spotify from $positionMs ms")
            runCatching {
                PlaybackSyncAction(this, !syncing, id != trackId, uri, positionMs, b.context.ifEmpty { uri }).execute { gen == k }
            }.onFailure {
                failedId = id
                failedAtMs = clock()
                log("not mirrored: ${it.message}")
                return
            }
            syncing = true
            l = true
            paused = false
            trackId = id
            m = MirrorItem(uri, false)
            return
        }
        if (!syncing || ProgressLoop(this).run(engineScope).isFailure) return
        val state = session.currentState.value ?: return
        if (clock() < F) return
        if (session.deviceId != null && state.deviceId != null && state.deviceId != session.deviceId) {
            DeviceTakeoverHandler(k, this).onTakeover()
            return
        }
        val playing = state.item?.uri ?: return
        if (playing != uri && playing != session.pendingAdUri()) {
            PlaybackFollowHandler(this, k, playing, "$playing picked on the Connect player: the phone follows") { follow(playing) }
        }
    }

    /** The phone's player goes to [uri] when its queue holds it; else the mirror ends. */
    private fun follow(uri: String) {
        val id = uri.substringAfterLast(':')
        PlaybackEngines.mainHandler.post {
            val index = synchronized(ConfigFlow.queue) { ConfigFlow.queue.indexOfFirst { ConfigFlow.keyOf(it as AudioTrack2) == id } }
            if (index >= 0) {
                trackId = id
                m = MirrorItem(uri, false)
                ConfigFlow.player?.seekTo(index, 0L)
            } else {
                stopSync("$uri plays on the Connect player, not in the phone's queue", false)
            }
        }
    }

    /** The item the mirror plays: its uri (c) and whether it is paused (b). */
    class MirrorItem(private val uri: String, private val paused: Boolean) {
        fun b(): Boolean = paused
        fun c(): String = uri
    }

    /** One of the account's Connect devices: active (a), the app's own (c), name (d), type (e). */
    class Device(val id: String, private val name: String, private val type: String,
                 private val active: Boolean, private val local: Boolean) {
        fun a(): Boolean = active
        fun c(): Boolean = local
        fun d(): String = name
        fun e(): String = type
    }

    /** An item of the Connect player: its uri (also k()). */
    class ConnectItem(val uri: String, val durationMs: Long) {
        fun k(): String = uri
    }

    /** The account's Connect playback as /v1/me/player reported it at [readAt] (wall clock). */
    class ConnectState(
        val deviceId: String?, val deviceName: String?, val item: ConnectItem?, val isPaused: Boolean,
        val positionMs: Long, val contextUri: String?, val readAt: Long,
    ) {
        fun d(): ConnectItem? = item
        fun n(): Boolean = isPaused
        fun m(): Boolean = item == null

        /** The position at [now]: it moves on while playing, up to the item's length. */
        fun positionAt(now: Long): Long {
            if (isPaused) return positionMs
            val at = positionMs + (now - readAt).coerceAtLeast(0L)
            val length = item?.durationMs ?: 0L
            return if (length > 0L) at.coerceAtMost(length) else at
        }
    }

    /** The Connect player's queue (/v1/me/player/queue). */
    class ConnectQueue(private val items: List<ConnectItem>) {
        fun tracks(): List<ConnectItem> = items
    }

    /** The songs the mirror queued on the Connect player, taken off as they play. */
    class QueueBuffer {
        @JvmField val lock = Any()
        private val uris = ArrayList<String>()

        /** Takes [uri] and the songs queued before it off the buffer. */
        fun consume(uri: String) {
            val index = uris.indexOf(uri)
            if (index >= 0) uris.subList(0, index + 1).clear()
        }
    }

    /** Where the phone's player is (position j, context d), as the last look read it. */
    class Position(private val positionMs: Long, private val context: String) {
        fun j(): Long = positionMs
        fun d(): String? = context
    }

    /** The phone's player: ConfigFlow's queue player, commanded on the main thread. */
    class LocalPlayer {
        @Volatile var position = 0L
        @Volatile var context = ""

        fun i(): Position? = ConfigFlow.player?.let { Position(position, context) }

        /** Resumes. */
        fun b0() {
            PlaybackEngines.mainHandler.post { ConfigFlow.player?.play() }
        }

        /** Stops (pauses where it is). */
        fun q0() {
            PlaybackEngines.mainHandler.post { ConfigFlow.player?.pause() }
        }

        fun stop() = q0()
    }

    /** The account's Connect player (Web API /v1/me/player) as the mirror plays on it. */
    class ConnectSession(private val a: BaseSessionComponent) {
        /** The device the mirror plays on: the one the account's playback was on at the first play. */
        @Volatile var deviceId: String? = null

        val currentState: StateFlow<ConnectState?> get() = a.c()
        val playlist = MutableStateFlow<ConnectQueue?>(null)
        val isReady: Boolean get() = a.q().value == true

        /** Waits (up to 3 s) for a read of the account's player to go through. */
        suspend fun awaitReady(refresh: Boolean) {
            if (refresh && !isReady) runCatching { a.u() }
            withTimeoutOrNull(3_000L) { a.q().first { it == true } }
        }

        suspend fun refresh(force: Boolean) {
            if (force || !isReady) a.u()
        }

        /** The account's playback, once there is one. */
        suspend fun await(): ConnectState = a.c().filterNotNull().first()

        /** Reads the account's playback and the Connect player's queue again. */
        suspend fun sync() {
            a.u()
            val json = client().fetchJson("https://api.spotify.com/v1/me/player/queue")?.jsonObject
            playlist.value = json?.let { q ->
                ConnectQueue((q["queue"] as? JsonArray).orEmpty().mapNotNull { item ->
                    val o = item as? JsonObject ?: return@mapNotNull null
                    val uri = (o["uri"] as? JsonPrimitive)?.content ?: return@mapNotNull null
                    ConnectItem(uri, (o["duration_ms"] as? JsonPrimitive)?.content?.toLongOrNull() ?: 0L)
                })
            }
        }

        /** Brings the account's playback over to the mirror's device. */
        suspend fun pullFromDevice() {
            val device = deviceId ?: return
            val body = buildJsonObject { put("device_ids", JsonArray(listOf(JsonPrimitive(device)))) }
            send("PUT", "me/player", body.toString())
        }

        /** The ad the Connect player's queue holds next, if any. */
        fun pendingAdUri(): String? = playlist.value?.tracks()?.firstOrNull { it.uri.startsWith("spotify:ad:") }?.uri

        suspend fun seek(positionMs: Long) = send("PUT", "me/player/seek?position_ms=$positionMs" + device("&"), null)

        /** Plays [item] of the queue, in the context the Connect player plays. */
        suspend fun playQueueItem(item: ConnectItem) {
            val context = currentState.value?.contextUri
            playFrom(context ?: item.uri, if (context == null) null else item.uri, 0L)
        }

        /** Plays [contextUri] from [skipToUri] (its first item when null) at [positionMs] on the mirror's device. */
        suspend fun playFrom(contextUri: String, skipToUri: String?, positionMs: Long) {
            if (deviceId == null) {
                runCatching { a.u() }
                deviceId = a.c().value?.deviceId
            }
            val body = buildJsonObject {
                if (contextUri.startsWith("spotify:track:")) put("uris", JsonArray(listOf(JsonPrimitive(contextUri))))
                else put("context_uri", contextUri)
                if (skipToUri != null) put("offset", buildJsonObject { put("uri", skipToUri) })
                put("position_ms", positionMs)
            }
            send("PUT", "me/player/play" + device("?"), body.toString())
        }

        suspend fun pause() = send("PUT", "me/player/pause" + device("?"), null)

        private fun device(separator: String) = deviceId?.let { "${separator}device_id=$it" }.orEmpty()

        private fun client() = AppServices.spotifyClient ?: throw TokenException("not signed in")

        private suspend fun send(method: String, path: String, body: String?) {
            val (status, text) = client().requestWithDefaults(method, "https://api.spotify.com/v1/$path", body)
            if (status !in 200..299) throw HttpStatusException(status, text.take(200))
        }
    }

    companion object {
        /**
         * The engine PlaybackEngines builds for a target: the Connect player's ([BaseSessionComponent])
         * is this mirror engine, the native engine's link a plain listen-sync engine.
         */
        @JvmStatic
        fun of(target: MirrorTarget, scope: CoroutineScope, clock: () -> Long, resolver: PolicyChain): ListenSyncEngine =
            if (target is BaseSessionComponent) PlaybackController4(target, scope, clock, resolver)
            else DualSwitchEngine(target, scope, clock, resolver)
    }
}
