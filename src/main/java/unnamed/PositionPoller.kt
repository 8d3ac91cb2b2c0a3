/*
 * Copies the player's position into a Compose long state once per frame while the given scope is
 * active. The companion helper performs a single read and write.
 */
package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class PositionPoller(
    private val state: PlayerState,
    private val positionMs: MutableLongState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Relit la position à chaque image tant que la coroutine est active.
        while (scope.isActive) {
            // Each pass suspends until the next frame, so reads follow the frame rate.
            withFrameNanos { updatePosition(state, positionMs) }
        }
    }

    companion object {
        @JvmStatic
        fun updatePosition(state: PlayerState, positionMs: MutableLongState) {
            val p = state.positionProvider()
            positionMs.longValue = p
        }
    }
}
