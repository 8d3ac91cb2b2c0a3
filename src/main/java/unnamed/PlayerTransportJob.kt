/*
 * Runs one player transport request under a shared mutex, dropping it whenever a newer request
 * generation or skip session has replaced it. It may wait up to 30 s for the transport gate to
 * become ready, then paces through TransportPacer. It pulls playback to this device before the
 * block, or after it when no device is connected. The block runs under a 15 s timeout and gets a
 * predicate reporting whether its generation is still current. The done callback fires at most
 * once: true on success, otherwise false from the finally, which also updates counters and block
 * windows.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

class PlayerTransportJob(
    private val gen: Int,
    private val waitReady: Boolean,
    private val pullBack: Boolean,
    private val checkAfter: Boolean,
    private val session: Int,
    private val block: suspend (() -> Boolean) -> Unit,
    private val done: ((Boolean) -> Unit)?,
) {
    suspend fun run(scope: CoroutineScope) {
        val job = scope.coroutineContext[Job]
        val maxWaitTime = 30_000L
        val bailOut = 15_000L
        var sent = false
        var executed = false

        // Reports the outcome to the caller only once.
        fun tell(success: Boolean) {
            if (!sent) {
                sent = true
                done?.invoke(success)
            }
        }

        // Incremented before waiting for the lock and decremented in finally, so it counts jobs
        // that are queued or running, including ones later dropped.
        PlayerController.pendingCounter.incrementAndGet()
        try {
            PlayerController.transportMutex.withLock {
                if (gen != PlayerController.requestCounter.get()) return@withLock
                PlayerController.spotifyPlayer = job
                PlayerController.lastSeekTime = SystemClock.elapsedRealtime()

                if (waitReady && !ApiProvider.transportGate.readyState.value) {
                    val ready = withTimeoutOrNull(maxWaitTime) {
                        ApiProvider.transportGate.readyState.first { it }
                    }
                    if (ready == null) {
                        Log.w("MspPlayer", "transport dropped: the player page is not ready")
                        return@withLock
                    }
                }

                // Checked again because a newer request may have been issued during the readiness
                // wait of up to 30 s.
                if (gen != PlayerController.requestCounter.get()) return@withLock
                TransportPacer.current().await()

                // Without a connected device the pull-back is deferred until after the transport.
                val isGhostZone = pullBack && checkAfter && PlayerController.connectedDeviceFlow.value == null

                if (pullBack && !isGhostZone && ApiProvider.transportGate.readyState.value) {
                    PlayerController.pullPlaybackHere()
                }
                if (session != PlayerController.pendingSkips.get()) return@withLock

                try {
                    // The block can poll this lambda and stop early once requestCounter moves past
                    // this job's generation.
                    withTimeout(bailOut) { block { gen == PlayerController.requestCounter.get() } }
                    executed = true
                    tell(true)
                } catch (t: TimeoutCancellationException) {
                    Log.w("MspPlayer", "transport timed out after $bailOut ms")
                } catch (t: CancellationException) {
                    // Rethrown so coroutine cancellation still propagates; timeouts never reach
                    // here because TimeoutCancellationException, a subclass, is caught first.
                    throw t
                } catch (t: Exception) {
                    Log.w("MspPlayer", "transport failed: ${t.message}")
                }

                if (isGhostZone && gen == PlayerController.requestCounter.get() && ApiProvider.transportGate.readyState.value) {
                    PlayerController.pullPlaybackHere()
                }
            }
        } finally {
            // Cleared only while it still points at this job, so a newer job's registration is
            // kept.
            if (PlayerController.spotifyPlayer == job) PlayerController.spotifyPlayer = null
            tell(false)

            PlayerController.pendingCounter.decrementAndGet()
            val blockDuration = 1_500L
            if (executed) {
                val until = SystemClock.elapsedRealtime() + blockDuration
                // Only windows that are already set get extended; a zero value stays zero rather
                // than starting a new 1.5 s window.
                if (PlayerController.blockedUntil != 0L) {
                    PlayerController.blockedUntil = maxOf(PlayerController.blockedUntil, until)
                }
                if (PlayerController.lastEndTime != 0L) {
                    PlayerController.lastEndTime = maxOf(PlayerController.lastEndTime, until)
                }
            }
            PlayerController.postWithDelay(PlayerController.ioScope, blockDuration)
        }
    }
}
