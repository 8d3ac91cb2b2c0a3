package unnamed

import android.os.Handler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Disposes the engine: flushes pending calls, releases the DRM session and the player,
 * quits the player thread, closes the command channel and cancels the scope.
 */
internal class PlaybackReleaseLambda(private val engine: PlayerEngine) {
    suspend operator fun invoke() {
        val engine = engine
        // Pending calls and player state are touched only on the player dispatcher.
        withContext(engine.playerDispatcher) {
            engine.pendingCalls.values.forEach { engine.postDeferred(it) }
            engine.pendingCalls.clear()
            if (engine.prepared) {
                // The DRM session is released on the player's looper.
                Handler(engine.exo.player.looper).post { engine.drm.release() }
            }
            // Released is set before exo.release().
            engine.released = true
            engine.exo.release()
        }
        // Runs after the dispatcher block returns; quitSafely still runs messages already due.
        engine.playerThread?.quitSafely()
        engine.commandChannel.close()
        engine.scope.cancel()
    }
}
