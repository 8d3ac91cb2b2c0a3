/*
 * Turns a horizontal swipe into a move to the next or previous item, or cancels it. After a down,
 * and only while enabled, it waits for touch slop. It then drags, feeding a velocity tracker and
 * pushing the offset into the scale state, with a haptic tick at each threshold crossing. On
 * release, the distance or a fling picks the direction, and the callbacks are read from state at
 * commit time.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import kotlin.math.max

class SwipeDismissHandler(
    private val gapPx: Float,
    private val minThreshold: Float,
    private val swipe: ScaleState,
    private val flingVel: Float,
    private val flingMinDrag: Float,
    private val on: State<Boolean>,
    private val curCover: State<String?>,
    private val nextCover: State<String?>,
    private val current: State<SwipeCallbacks>,
    private val prevCover: State<String?>
) {
    val gesture: suspend AwaitPointerEventScope.() -> Unit = gesture@{
        val down = awaitFirstDown()
        if (!on.value) {
            return@gesture
        }
        // Consume the slop only when the movement is more horizontal than vertical
        val slopChange = awaitTouchSlopOrCancellation(down.id) { change, _ ->
            val delta = change.position - down.position
            if (abs(delta.x) > abs(delta.y)) {
                change.consume()
            }
        } ?: return@gesture
        // Clamping to 1 keeps distance and threshold positive when the node has zero size.
        var width = size.width.toFloat()
        if (width < 1.0f) {
            width = 1.0f
        }
        val distance = width + gapPx
        // Example: width 1000 and minThreshold 200 give threshold max(200, 300) = 300, and
        // distance 1000 + gapPx.
        val threshold = max(minThreshold, 0.3f * width)
        val tracker = VelocityTracker()
        // The down and slop events seed the tracker, so the velocity covers the whole gesture.
        tracker.addPointerInputChange(down)
        tracker.addPointerInputChange(slopChange)
        var dragX = (slopChange.position - down.position).x
        var step = 0
        swipe.update(dragX, distance)
        val completed = drag(slopChange.id) { change ->
            tracker.addPointerInputChange(change)
            // Adding each event's delta to the slop offset keeps dragX measured from the original
            // down position.
            dragX = change.positionChange().x + dragX
            change.consume()
            swipe.update(dragX, distance)
            // step is -1, 0 or 1, and the tick fires only when it changes, so holding past a
            // threshold does not repeat it.
            val newStep = if (dragX <= -threshold) -1 else if (dragX >= threshold) 1 else 0
            if (newStep != step) {
                step = newStep
                // Haptic tick whenever the drag crosses a threshold
                val feedback = if (Build.VERSION.SDK_INT >= 34) 27 else 4
                val ref = HapticTarget.viewRef
                if (ref != null) {
                    // Feedback is posted only to a referenced view that is visible and has window
                    // focus.
                    val view = ref.get() as View?
                    if (view != null && view.windowVisibility == View.VISIBLE && view.hasWindowFocus()) {
                        view.post { view.performHapticFeedback(feedback) }
                    }
                }
            }
        }
        // drag returns false when the pointer was cancelled rather than lifted, and the swipe is
        // then cancelled.
        if (!completed) {
            swipe.cancel()
            return@gesture
        }
        val velocity = tracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE)).x
        // A drag to the left goes to next and a drag to the right to previous. Example: dragX -120
        // with threshold 300 still commits if velocity <= -flingVel and -120 <= -flingMinDrag.
        if (dragX <= -threshold || (velocity <= -flingVel && dragX <= -flingMinDrag)) {
            swipe.commit(-1, distance, curCover.value, nextCover.value, false) { current.value.onNext() }
        } else if (dragX >= threshold || (velocity >= flingVel && dragX >= flingMinDrag)) {
            swipe.commit(1, distance, curCover.value, prevCover.value, false) { current.value.onPrevious() }
        } else {
            swipe.cancel()
        }
    }
}
