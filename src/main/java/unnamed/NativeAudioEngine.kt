/*
 * Runs one process-wide playback engine. It builds a player host and a controller on first use,
 * registers them with the server, and then routes play, skip, resume, speed and recover requests
 * to that controller. `initialize` runs under `startLock` and caches the controller in `session`,
 * so every command path goes through `ensureInitialized` before it touches the controller.
 * `stopEngine` clears `session`, `webPlayer` and `sessionInfo` under the same lock. The commands
 * that start playback also bring up the foreground `PlaybackService`, and the persisted `enabled`
 * flag together with the `pausedUntil` deadline decides `isPlaybackAllowed`.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.galnezo.host.android.PlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import unnamed.PlaybackController3 as PlaybackController

object NativeAudioEngine {

    /**
     * Epoch milliseconds before which `isPlaybackAllowed` is false. A value of 0 means no pause is
     * active.
     */
    @Volatile var pausedUntil = 0L
    @Volatile var ready = false
    /**
     * Controller cached by `initialize`. It is written only under `startLock`, and it stays null
     * until `connect` succeeds and again after `stopEngine`.
     */
    @Volatile var session: PlaybackController? = null
        private set
    /**
     * Assigned before `connect` so that a failed connect can still release the host. It is cleared
     * on that failure and by `stopEngine`.
     */
    @Volatile var webPlayer: PlayerHost? = null
        private set
    @Volatile var lastActivity: Long = 0L
        private set

    /**
     * Read once, when the object is first touched, from the "native_audio" preferences key "on".
     * It defaults to true when the key is missing.
     */
    @Volatile var enabled = ServiceLocator.application()
        .getSharedPreferences("native_audio", Context.MODE_PRIVATE)
        .getBoolean("on", true)

    val json: Json by lazy { Json { ignoreUnknownKeys = true } }
    /**
     * Observable copy of `session`. It is set only after a successful connect and reset to null on
     * stop.
     */
    val sessionInfo = MutableStateFlow<PlaybackController?>(null)
    val sessionInfoRef = sessionInfo
    private val retryCount = AtomicInteger(0)
    private val started = AtomicBoolean(false)

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /* guards startup and shutdown so parallel calls don't create two engines */
    private val startLock = Mutex()
    /* the most recent log lines, mirrored from what goes to the logger with the native prefix */
    val logBuffer = ArrayDeque<String>()

    /**
     * 15 × 60 × 1000 = 900,000 ms.
     */
    private const val ASIDE_MS = 15 * 60 * 1000L
    private const val RESTORE_WAIT_MS = 2_500L

    @JvmStatic
    fun startInBackground() {
        // Only the first call launches a start, and `started` is never reset. A failure here is
        // swallowed, and because `session` stays null, the next command retries through
        // `ensureInitialized`.
        if (!started.compareAndSet(false, true)) return
        scope.launch { runCatching { ensureInitialized() } }
    }

    @JvmStatic
    fun log(message: String) {
        Log2.log("native: $message")
        synchronized(logBuffer) {
            // Keeps the last eight digits of epoch milliseconds, so the value wraps about every
            // 27.8 hours; for example, 5,212,345,678 logs as 12,345,678.
            val ts = System.currentTimeMillis() % 100_000_000
            logBuffer.addLast("$ts $message")
            // Caps the buffer at 400 lines and drops the oldest first.
            while (logBuffer.size > 400) logBuffer.removeFirst()
        }
    }

    @JvmStatic
    fun setNativePlaybackEnabled(context: Context, value: Boolean) {
        enabled = value
        // Either toggle clears any active pause-aside window.
        pausedUntil = 0L
        context.getSharedPreferences("native_audio", Context.MODE_PRIVATE)
            .edit().putBoolean("on", value).apply()
        log("the engine plays the account's songs: ${if (value) "on" else "off"}")
        if (!value) {
            // The stop runs asynchronously, after the flag and the preference have already been
            // written.
            scope.launch { stopEngine() }
        }
    }

    /* leaves the engine aside for a while so the page plays instead */
    @JvmStatic
    fun pauseAside(reason: String) {
        // Each call restarts the 15 minutes from now, and windows do not stack.
        pausedUntil = System.currentTimeMillis() + ASIDE_MS
        log("left aside for 15 min, the page plays: $reason")
        // Only deregisters; `session` is kept, so the engine can be used again once the window
        // passes.
        scope.launch { session?.deRegister() }
    }

    /* true when playback is already on this device, otherwise asks for a restore and waits briefly for the ack */
    suspend fun waitForRestore(u: PlaybackController): Boolean {
        if (u.connectedFlow.value != null) return true

        val since = System.currentTimeMillis()
        // A failed transfer is ignored, and the ack wait still runs.
        runCatching { u.transferPlayback("restore") }

        val acked = u.waitForAck(null, since, RESTORE_WAIT_MS)
        // `connectedFlow` is checked again because it can be set even when no ack arrived within
        // 2.5 s.
        return acked || u.connectedFlow.value != null
    }

    suspend fun ensureServiceStarted() {
        if (PlaybackService.instance != null) return
        val application = ServiceLocator.application()
        if (PlaybackService.instance == null) {
            runCatching {
                // A start failure is only logged, through the throttled logger under the key
                // "service-start" with a 10 s window.
                ContextCompat.startForegroundService(application, Intent(application, PlaybackService::class.java))
            }.exceptionOrNull()?.let { e ->
                Log2.logThrottled(
                    "service-start",
                    10_000L,
                    "service not started for playback: ${e.javaClass.simpleName} ${e.message?.take(80)}"
                )
            }
        }
        // Polls every 50 ms for at most 2 s. A timeout is not an error, and execution continues.
        withTimeoutOrNull(2000L) {
            while (PlaybackService.instance == null) delay(50L)
        }
        // This extra 150 ms settle runs even after a timeout, but not on the early return above.
        delay(150L)
    }

    fun hasSessionInfo(): Boolean = session?.connectedFlow?.value != null

    /**
     * For example, after `pauseAside` at time t this stays false until t + 900,000, even while
     * `enabled` is true.
     */
    fun isPlaybackAllowed(): Boolean = enabled && System.currentTimeMillis() >= pausedUntil

    suspend fun skipNext() {
        lastActivity = System.currentTimeMillis()
        val u = ensureInitialized()
        u.sendCommand("skip_next")
    }

    suspend fun play(uri: String, trackUri: String?, index: Int?, positionMs: Long?, queue: List<String>?, shuffle: Boolean?) {
        retryCount.set(0)
        // A failed start sets the engine aside for 15 minutes, then rethrows to the caller.
        val u = runCatching { ensureInitialized() }.getOrElse { e ->
            pauseAside("it did not start (${e.message})")
            throw e
        }
        ensureServiceStarted()
        lastActivity = System.currentTimeMillis()

        // Captured before the play command so that the ack wait covers replies to this request.
        val since = System.currentTimeMillis()
        // Plays `uri` as a context starting at `trackUri` only when the two differ. An empty queue
        // is passed as null, and otherwise `index` and `queue` are ignored.
        if (trackUri != null && trackUri != uri) {
            u.playWithOptions(
                uri,
                trackUri,
                index,
                queueTrackUris = if (queue == null || queue.isEmpty()) null else queue,
                shuffleOverride = shuffle
            )
        } else {
            u.playWithOptions(uri, shuffleOverride = shuffle)
        }
        // A null or non-positive position means no seek and no ack wait.
        if (positionMs == null || positionMs <= 0L) return
        // The ack target is `trackUri`, or else `uri` itself when it is a track URI; an album
        // `uri` with no `trackUri` gives null.
        val ackUri = trackUri ?: if (uri.startsWith("spotify:track:")) uri else null
        val acked = u.waitForAck(ackUri, since, 6000L)
        // The seek is applied only if the ack comes within 6 s; otherwise the position is dropped.
        if (acked) u.seekTo(positionMs)
    }

    suspend fun recover() {
        lastActivity = System.currentTimeMillis()
        val u = ensureInitialized()
        u.recoverState()
    }

    suspend fun ensureInitialized(): PlaybackController = initialize(ServiceLocator.application())

    suspend fun resume() {
        val u = ensureInitialized()
        ensureServiceStarted()
        // When the restore fails, the UI is told on its thread and no resume command is sent.
        if (!waitForRestore(u)) {
            UiThread.handler.post { UiThread.notifyNotReady() }
            return
        }
        u.sendCommand("resume")
    }

    /* the speed only applies to episodes, other content plays at normal speed */
    suspend fun setVolume(value: Double) {
        lastActivity = System.currentTimeMillis()
        val u = ensureInitialized()
        // Clamped to the range 0.5–3.5, so 5.0 becomes 3.5.
        u.volume = value.coerceIn(0.5, 3.5)
        val current = u.currentPlayback
        val state = current?.state
        val metadata = state?.getMetadata()
        var uri = metadata?.uri
        // Falls back to the uri in `u.mutex` when the playback state, its metadata or its uri is
        // missing.
        if (state == null || metadata == null || uri == null) uri = u.mutex.value?.uri
        val speed = if (state?.getContentType() == "EPISODE" || uri?.startsWith("spotify:episode:") == true) u.volume else 1.0
        // `u.duration` holds the last speed applied, so `setSpeed` is called only when the speed
        // changes.
        if (speed != u.duration) {
            u.duration = speed
            u.player.setSpeed(speed)
        }
        val info = u.mutex.value
        if (info != null) {
            val now = System.currentTimeMillis()
            // The position is extrapolated with the old speed: 10,000 ms stored 4 s ago at speed
            // 1.5 gives 16,000 ms.
            val position = if (info.playing && !info.paused) info.positionMs + ((now - info.updatedAt) * info.speed).toLong() else info.positionMs
            val durationMs = info.durationMs
            // Clamped only when the duration is known (greater than 0).
            val clamped = if (durationMs > 0 && position > durationMs) durationMs else position
            // Rebases the snapshot at `now` with the new speed, so later extrapolation uses the
            // new rate from this point.
            u.mutex.value = SessionInfo(
                info.uri, info.title, info.artist, info.album, info.artworkUrl, durationMs, info.playing,
                clamped, now, info.contextUri, info.paused, info.queue, info.uid, speed
            )
        }
    }

    suspend fun playTrack(track: TrackRef, contextUri: String?, queue: List<String>?, shuffle: Boolean?) {
        retryCount.set(0)
        val u = runCatching { ensureInitialized() }.getOrElse { e ->
            pauseAside("it did not start (${e.message})")
            throw e
        }
        ensureServiceStarted()
        lastActivity = System.currentTimeMillis()

        // A non-queue track without a uid starts playback fresh, either in its context or alone.
        if (track.provider != "queue") {
            val uid = track.uid
            if (uid == null || uid.isBlank()) {
                // The context is used only when it is non-blank and differs from the track's own
                // uri.
                if (contextUri != null && !contextUri.isBlank() && track.uri != contextUri) {
                    u.playWithOptions(
                        contextUri,
                        track.uri,
                        null,
                        queueTrackUris = if (queue == null || queue.isEmpty()) null else queue,
                        shuffleOverride = shuffle
                    )
                    return
                }
                u.playWithOptions(track.uri, shuffleOverride = shuffle)
                return
            }
        }
        /* queued tracks and tracks with a uid are skipped to instead of restarting the context */
        val uri = track.uri
        val uid = track.uid
        // The body is {"track":{"uri":…,"uid":…}}, with "uid" omitted when it is null or blank.
        val body = buildJsonObject {
            put("track", buildJsonObject {
                put("uri", uri)
                if (uid != null && !uid.isBlank()) put("uid", uid)
            })
        }
        u.sendCommand("skip_next", body)
    }

    private suspend fun initialize(application: Application): PlaybackController = startLock.withLock {
        // Concurrent callers wait on the lock, then get the cached controller from here.
        session?.let { return@withLock it }

        val services = AppServices.http()
        val connector = HttpConnector(application)
        val header = Header(connector)
        val dh = PlayerHost(application, connector, ::log, false) { }
        webPlayer = dh
        // Starts the host on its own handler thread, without waiting for it.
        dh.handler.post { dh.start() }

        val config = WebClient.fetchConfig(services.client)
        val client = WebClient(services.client)
        val auth = AuthSource(AppServices.authStore())
        val tracker = AnalyticsTracker(dh)
        val u = PlaybackController(header, client, auth, tracker, config, scope)
        // Player events are wired to the controller before `connect`, so events that arrive during
        // registration reach it.
        dh.onEvent = u::handlePlayerEvent
        val follow = scope.launch { u.followAccount(services) }

        val version = Cms.widevineVersion
        val clientVersion = "Web Player (${config.clientVersion})"
        log("starting: widevine $version, $clientVersion, app ${config.appVersion}")

        try {
            // On failure, cancels the account follower, releases the host on its command queue,
            // clears `webPlayer` and rethrows. `session` stays null, so a later call retries.
            u.connect()
        } catch (e: Throwable) {
            follow.cancel()
            dh.commands.submit { dh.release() }
            webPlayer = null
            throw e
        }
        log("registered ${u.deviceId.take(8)}\u2026 on ${u.serverUrl.substringAfter("://")}, http ${connector.protocol}")

        // Published only after `connect` succeeds.
        session = u
        sessionInfo.value = u
        u
    }

    suspend fun stopEngine() {
        startLock.withLock {
            val current = session
            if (current != null) {
                // A shutdown error is logged, and the cleanup below still runs.
                runCatching { current.shutdown() }.exceptionOrNull()?.let { e ->
                    log("close failed: ${e.message}")
                }
            }
            val player = webPlayer
            if (player != null) {
                player.commands.submit { player.release() }
            }
            // All of this state is cleared even when nothing was running.
            session = null
            webPlayer = null
            sessionInfo.value = null
            log("stopped")
        }
    }
}
