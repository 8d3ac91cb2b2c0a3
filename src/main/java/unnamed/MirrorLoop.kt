package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * What the listen-sync engines (DualSwitchEngine, PlaybackController4) share: from [start] one
 * [look] at the phone's player a second, one more after a change of setting, and the end of the
 * mirror ([stopSync]), which pauses the account's player ([pauseTarget]) when it ends fully.
 */
abstract class MirrorLoop(private val loopScope: CoroutineScope) : ListenSyncEngine {
    @Volatile protected var started = false
    @Volatile protected var syncing = false
    @Volatile protected var trackId: String? = null
    @Volatile protected var paused = false
    @Volatile protected var note: String? = null
    @Volatile protected var failedId: String? = null
    @Volatile protected var failedAtMs = 0L

    abstract suspend fun look()

    protected abstract fun log(line: String)

    protected abstract suspend fun pauseTarget()

    /** What else the engine forgets when the mirror ends. */
    protected open fun onStop() {}

    override fun isSyncing(): Boolean = syncing

    override fun start() {
        if (started) return
        started = true
        loopScope.launch {
            while (isActive) {
                lookWhileAllowed()
                delay(1000L)
            }
        }
    }

    override fun onSettingsChanged() {
        if (started) loopScope.launch { lookWhileAllowed() }
    }

    /** One look while listen sync is allowed (ListenSync.isAllowed); else the mirror ends. */
    private suspend fun lookWhileAllowed() {
        if (!ListenSync.isAllowed()) {
            stopSync(ListenSync.OFF, true)
            return
        }
        runCatching { look() }.onFailure { log("not mirrored: ${it.message}") }
    }

    override fun stopSync(reason: String, fully: Boolean): Boolean {
        if (!syncing) return false
        onStop()
        trackId = null
        log("off: $reason")
        note = reason
        // Last, so whoever sees the mirror off reads why.
        syncing = false
        if (fully) loopScope.launch { runCatching { pauseTarget() } }
        return true
    }
}
