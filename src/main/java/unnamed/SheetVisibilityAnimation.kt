/*
 * Moves a sheet's progress between 0, hidden, and 1, shown, and sets the shown and settled flags
 * around the motion. Opening sets shown first so the sheet is present before it moves, while
 * closing clears shown only after progress reaches 0. With reduce the progress snaps to its end;
 * otherwise it tweens in over 380 ms and out over 300 ms.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos

object SheetVisibilityAnimation {
    internal suspend fun animate(
        open: Boolean,
        focusManager: dv2,
        settled: MutableState<Boolean>,
        progress: Animatable<Float, AnimationVector1D>,
        reduce: Boolean,
        shown: MutableState<Boolean>,
    ) {
        if (open) {
            (focusManager as hv2).c(8, true, true)
            shown.value = true
            settled.value = false
            // The two-frame wait happens only when starting from fully hidden, so reopening in
            // mid-motion continues at once from the current value.
            if (progress.value == 0f) {
                // Wait two frames so the sheet is laid out before it starts moving.
                withFrameNanos { }
                withFrameNanos { }
            }
            if (reduce) {
                progress.snapTo(1f)
            } else {
                progress.animateTo(1f, tween(380, easing = fy5.c))
            }
            settled.value = true
        } else if (shown.value) {
            settled.value = false
            if (reduce) {
                progress.snapTo(0f)
            } else {
                progress.animateTo(0f, tween(300, easing = SheetMotion.exitEasing))
            }
            shown.value = false
        }
    }
}
