/*
 * Sends the stored track JSON to the extension runtime as a "track" event when invoked, and
 * reports any failure to AppState under this id.
 */
package unnamed

import app.galnezo.extensions.ExtensionRuntime
import kotlinx.coroutines.runInterruptible

class ExtensionTrackEmitter(private val runtime: ExtensionRuntime, private val json: String, private val id: String) {
    suspend operator fun invoke() {
        runCatching {
            // emit blocks, so it runs interruptibly.
            runInterruptible {
                runtime.emit("track", json, 3000)
            }
        }.onFailure {
            AppState.reportError(id, it.toString())
        }
    }
}
