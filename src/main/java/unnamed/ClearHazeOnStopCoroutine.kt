/*
 * Calls a() on the held y83 for each lifecycle state emitted, starting with the current one, and
 * never returns on its own.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

internal class ClearHazeOnStopCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val clearHazeAreaLayerOnStop: y83,
) {
    suspend operator fun invoke() {
        lifecycleOwner.lifecycle.currentStateFlow.collect { clearHazeAreaLayerOnStop.a() }
    }
}
