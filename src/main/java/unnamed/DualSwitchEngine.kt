package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Listen sync for one service ([source]): once a second it reads the phone's player (ConfigFlow's
 * queue player); a song with an id for the service (through [resolver], and allowed by [filter]) is
 * played on [target] from the phone's position, a pause is passed on, and a song without one (a
 * download, a file of the phone) ends the mirror. A song the account's player refused is tried
 * again 30 s later by [clock].
 */
class DualSwitchEngine(
    private val source: String,
    private val target: MirrorTarget,
    scope: CoroutineScope,
    private val clock: () -> Long,
    private val filter: ((String) -> Boolean)?,
    private val resolver: PolicyChain,
) : MirrorLoop(scope) {

    /** A Spotify engine: the native engine's link or the Connect player as [target]. */
    constructor(target: MirrorTarget, scope: CoroutineScope, clock: () -> Long, resolver: PolicyChain) :
        this("spotify", target, scope, clock, null, resolver)

    override suspend fun pauseTarget() = target.pause()

    override fun getStatus(): ListenSyncStatus = ListenSyncStatus(
        source, started, syncing, trackId?.let { "$source:track:$it" }, if (syncing) paused else null,
        false, null, false, failedId?.let { "$source:track:$it" }, false, note,
    )

    /** One look at the phone's player (on the main thread, where the player lives). */
    override suspend fun look() {
        val (track, positionMs, isPaused) = withContext(Dispatchers.Main) {
            Triple(ConfigFlow.currentTrack(), ConfigFlow.player?.currentPosition ?: 0L, ConfigFlow.isPaused())
        }
        val id = track?.let { resolver.resolveTrackId(PlaybackEngines.buildSession(it), source) }
            ?.takeIf { filter?.invoke(it) != false }
        if (id != failedId || clock() - failedAtMs >= 30_000L) failedId = null
        if (id == null) {
            stopSync(if (track == null) "nothing plays" else "a download or a file of the phone plays", true)
            return
        }
        if (isPaused) {
            if (syncing && !paused) {
                paused = true
                target.pause()
            }
            return
        }
        if ((!syncing || paused || id != trackId) && id != failedId) {
            log("$id plays unheard on $source from $positionMs ms")
            runCatching { target.play("$source:track:$id", positionMs) }.onFailure {
                failedId = id
                failedAtMs = clock()
                note = "not mirrored: ${it.message}"
                log(note!!)
                return
            }
            syncing = true
            paused = false
            trackId = id
            note = null
        }
    }

    override fun log(line: String) = Log2.log("listen sync ($source): $line")
}
