/*
 * Hands each playback event to every extension runtime that listens for "playback", one runtime
 * after another; a failing runtime is reported by its id.
 */
package unnamed

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class PlaybackEventEmitter {
    suspend fun run() {
        for (state in ExtensionManager.playbackEvents) {
            for ((id, runtime) in ExtensionManager.runtimes) {
                if (!runtime.listens("playback")) continue
                try {
                    // NonCancellable lets an emit that has already started run to its end even if
                    // this coroutine is cancelled meanwhile.
                    withContext(NonCancellable) { runtime.emit("playback", state, 3000L) }
                } catch (e: Throwable) {
                    ExtensionManager.reportError(id, e.toString())
                }
            }
        }
    }
}
