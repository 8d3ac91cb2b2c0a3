/*
 * Handles one horizontal swipe gesture inside a pointer input scope. After the first down and
 * touch slop, a mostly vertical move only sets the swipe-up flag and is consumed. A horizontal
 * move adds each frame's x change to a shared accumulator, snaps dragX to a damped version of it,
 * and gives haptic feedback whenever the threshold side changes. When the drag ends, a cancelled
 * or short drag springs dragX back to zero. Otherwise the matching PlaybackController swipe is
 * reported and the slide-out animation is launched.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.Reference
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.sign

class DragSettleCoroutine(
    private val scope: CoroutineScope,
    private val threshold: Float,
    private val dragX: Animatable<Float, AnimationVector1D>,
    private val slideOut: Float,
    private val maxFree: Float
) {
    // Past maxFree the offset follows the finger at a damped rate
    private fun applyDrag(
        maxFree: Float,
        scope: CoroutineScope,
        dragX: Animatable<Float, AnimationVector1D>,
        raw: Float
    ) {
        // With maxFree 100 and raw 150, the excess of 50 adds 16, giving 116; raw -150 gives -116.
        val adjusted = if (abs(raw) <= maxFree) raw else {
            val excess = abs(raw) - maxFree
            raw.sign * (maxFree + excess * 0.32f)
        }
        // Launched because this plain function is called from the non-suspending drag callback,
        // while snapTo suspends.
        scope.launch { dragX.snapTo(adjusted) }
    }

    /**
     * Consumes the change that crossed touch slop.
     */
    private fun finishFling(velocity: PointerInputChange, available: Offset) {
        velocity.consume()
    }

    private fun stopFling(velocity: PointerInputChange) {
        velocity.consume()
    }

    private fun updateDragOffset(
        accumulated: Ref.FloatRef,
        threshold: Float,
        lastSide: Ref.IntRef,
        maxFree: Float,
        scope: CoroutineScope,
        dragX: Animatable<Float, AnimationVector1D>,
        event: PointerInputChange
    ) {
        val dx = event.positionChange().x
        accumulated.element += dx
        event.consume()
        applyDrag(maxFree, scope, dragX, accumulated.element)
        // With threshold 80, an accumulated value of -90 gives -1, 50 gives 0 and 85 gives 1.
        val side = if (accumulated.element <= -threshold) -1 else if (accumulated.element >= threshold) 1 else 0
        // Fires only when the side changes, including a move back to 0; lastSide starts at 0.
        if (side != lastSide.element) {
            lastSide.element = side
            // Haptic feedback type: 27 on API 34 and later, 4 before
            val hapticType = if (Build.VERSION.SDK_INT >= 34) 27 else 4
            val ref: Reference<*>? = MusicUtils.viewRef
            if (ref != null) {
                val view = ref.get() as View?
                if (view != null && view.windowVisibility == View.VISIBLE && view.hasWindowFocus()) {
                    // Posted so the feedback runs on the view's own thread.
                    view.post { view.performHapticFeedback(hapticType) }
                }
            }
        }
    }

    suspend fun AwaitPointerEventScope.run() {
        val down = awaitFirstDown(requireUnconsumed = false)
        // Null when the pointer is lifted or cancelled before passing slop, which ends the gesture
        // with no effect.
        val change = awaitTouchSlopOrCancellation(down.id) { slopChange, overSlop -> finishFling(slopChange, overSlop) }
            ?: return
        // Measured from the down position, so it includes the slop distance already travelled.
        val delta = change.position - down.position
        if (abs(delta.y) > abs(delta.x)) {
            // Mostly vertical: an upward move sets the flag, the rest of the gesture is just consumed
            if (delta.y < 0f) {
                VerticalSwipeState.swipedUp.value = true
            }
            drag(change.id) { stopFling(it) }
            return
        }
        val accumulated = Ref.FloatRef()
        // Seeded with the x distance moved so far, so the offset does not jump when dragging
        // starts.
        accumulated.element = delta.x
        val lastSide = Ref.IntRef()
        applyDrag(maxFree, scope, dragX, accumulated.element)
        // drag returns false if the gesture is cancelled instead of ending with the pointer
        // lifted.
        val completed = drag(change.id) {
            updateDragOffset(accumulated, threshold, lastSide, maxFree, scope, dragX, it)
        }
        if (!completed) {
            scope.launch { ResetDragOffsetCoroutine(dragX).run(this) }
            return
        }
        // Recomputed from the final total, because lastSide is not read here.
        val side = if (accumulated.element <= -threshold) -1 else if (accumulated.element >= threshold) 1 else 0
        if (side == 0) {
            scope.launch { ResetDragOffsetAltCoroutine(dragX).run(this) }
            return
        }
        if (side < 0) {
            PlaybackController.onSwipeLeft("user")
        } else {
            PlaybackController.onSwipeRight()
        }
        scope.launch { swipeOutAnimation(dragX, side, slideOut) }
    }
}
