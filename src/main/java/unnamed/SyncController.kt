/*
 * Implements PlaybackSession by driving the shared NativeAudioEngine instead of holding its own
 * player. Seek, resume, restore and play requests go through prepareSession, which initializes the
 * engine, copies the enabled flag into autoPlay and, while active, marks the player closed and
 * engaged. setEnabled and setActive write the two volatile flags that prepareSession reads.
 * connectedState, status, statusMessage and messageFlow are backed by local flows. isPlaying,
 * progress and currentSong come from stateIn over the engine's session reference.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SyncController(
    private val scope: CoroutineScope,
    private val sourceRepository: CompanionMarker,
    private val tokenProvider: SwitchSupplier,
) : PlaybackSession {

    /**
     * Copied into autoPlay on each prepareSession call; setEnabled also mirrors it to
     * NativeAudioEngine.ready.
     */
    @Volatile private var enabled: Boolean = false
    /**
     * While true, prepareSession re-engages the player on every call.
     */
    @Volatile private var active: Boolean = false

    private var channel: StateHolder? = null
    private var locking: StateHolder? = null

    /**
     * The first three of these are exposed as MutableStateFlow, so callers can write them
     * directly.
     */
    private val _visible = MutableStateFlow(true)
    private val _inflight = MutableStateFlow(false)
    private val _error = MutableStateFlow<String?>(null)
    private val _ready = MutableStateFlow(true)

    // Read-only views derived from the current session.
    private val _enabled = ht2.a(
        NativeAudioEngine.sessionInfoRef,
        FallbackFlagCoroutine(null),
    ).stateIn(scope, h88.a, false)
    private val _active = ht2.a(
        NativeAudioEngine.sessionInfoRef,
        ProgressCoroutine(null),
    ).stateIn(scope, h88.a, null)
    private val _log = ht2.a(
        NativeAudioEngine.sessionInfoRef,
        CurrentSongCoroutine(null),
    ).stateIn(scope, h88.a, emptyList<String>())

    override val connectedState: MutableStateFlow<Boolean> = _visible
    override val status: MutableStateFlow<Boolean> = _inflight
    override val statusMessage: MutableStateFlow<String?> = _error
    override val messageFlow: StateFlow<Boolean> = _ready
    /**
     * pauseBriefly and restoreIfEnabled both gate on this value, which reads false until the
     * source emits.
     */
    override val isPlaying: StateFlow<Boolean> = _enabled
    override val progress: StateFlow<Any?> = _active
    override val currentSong: StateFlow<List<String>> = _log

    init {
        scope.launch(block = StartupSyncCoroutine(this, null))
        scope.launch(block = StartupWatchCoroutine(this, null))
    }

    /**
     * Acts only on an existing session and does not call prepareSession, so nothing is initialized
     * here.
     */
    override suspend fun runAction() {
        NativeAudioEngine.sessionInfoRef.value?.pausePlayback()
    }

    override suspend fun pauseBriefly() {
        if (!isPlaying.value) {
            return
        }
        u43.S(1500L, PauseBrieflyCoroutine(this, null))
    }

    override suspend fun updateItems(list: List<Any?>) {
    }

    override suspend fun mergeItems(list: List<Any?>, item: QueueItem) {
    }

    override suspend fun pushItems(list: ArrayList<Any?>) {
    }

    /**
     * The flag is stored first so prepareSession already engages the player; disabling only
     * touches an existing session and never creates one.
     */
    override suspend fun setActive(active: Boolean) {
        this.active = active
        if (!active) {
            NativeAudioEngine.sessionInfoRef.value?.let {
                it.closed = false
                it.player.setEngaged(false)
            }
            return
        }
        prepareSession().apply {
            closed = true
            player.setEngaged(true)
        }
    }

    override suspend fun fetchFor(item: QueueItem) {
        // With no secondary and a wait of 0, retryWithBackoff returns right after starting
        // playback.
        retryWithBackoff(item.uri(), null, 0L)
    }

    override suspend fun restoreIfEnabled() {
        if (!_enabled.value) return

        val player = prepareSession()
        player.transferPlayback("restore")
    }

    override suspend fun resumeSession() {
        val player = prepareSession()
        player.dispatchWithDefaults("resume")
    }

    override suspend fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Disabling clears autoPlay only on an existing session and does not create one.
        NativeAudioEngine.ready = enabled
        if (enabled) {
            prepareSession()
        } else {
            NativeAudioEngine.sessionInfoRef.value?.let {
                it.autoPlay = false
            }
        }
    }

    override suspend fun seek(positionMs: Long) {
        val player = prepareSession()
        player.seekTo(positionMs)
    }

    /**
     * Secondary is passed on only if it differs from primary, but targetPlayback, the value
     * awaited, is secondary whenever given; e.g. primary and secondary both "a" give
     * secondaryPlayback null and target "a".
     */
    override suspend fun retryWithBackoff(primary: String, secondary: String?, waitMs: Long) {
        val primaryPlayback = primary
        val targetPlayback = secondary ?: primaryPlayback
        val player = prepareSession()
        val startedAt = System.currentTimeMillis()
        val playTimestamp = System.currentTimeMillis()
        val secondaryPlayback = secondary?.takeIf { it != primaryPlayback }

        player.playWithOptions(
            primaryPlayback = primaryPlayback,
            secondaryPlayback = secondaryPlayback,
        )

        // Waits of 1500 ms or less skip the acknowledgement and catch-up seek.
        if (waitMs <= 1500L) return
        // After an acknowledgement the seek target is elapsed time plus waitMs; e.g. waitMs 3000
        // with 400 ms elapsed seeks to 3400.
        if (!player.waitForAck(targetPlayback, playTimestamp, 6_000L)) return
        // Skip ahead by the time the switch took so playback stays in step.
        player.seekTo(System.currentTimeMillis() - startedAt + waitMs)
    }

    /**
     * It reapplies autoPlay and, when active, closed and engaged on each call, overwriting values
     * set elsewhere.
     */
    private suspend fun prepareSession(): PlaybackController3 {
        val player = NativeAudioEngine.ensureInitialized().apply {
            autoPlay = enabled
        }
        if (active) {
            player.closed = true
            player.player.setEngaged(true)
        }
        return player
    }

    /**
     * These fixed answers report the session as unmetered, unlimited, not ready, not busy and
     * offline, with no description.
     */
    override fun isMetered(): Boolean = false

    override fun isLimited(): Boolean = false

    /**
     * Each call asks tokenProvider again; nothing is cached.
     */
    override fun getToken(): String? = tokenProvider.invoke()

    override fun isReady(): Boolean = false

    override fun isActive(): Boolean = active

    override fun isBusy(): Boolean = false

    override fun isOffline(): Boolean = true

    override fun getDescription(): String? = null

    companion object {
        @JvmField
        val RETRY_DELAYS_MS = longArrayOf(2_000L, 5_000L, 15_000L, 60_000L)
    }
}
