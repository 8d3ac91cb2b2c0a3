package unnamed

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScrollModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.pow

/**
 * Node that turns nested scroll deltas into an overscroll offset for a scrollable container.
 *
 * The pulled distance is kept in [overscrollOffset]; [contentOffset] follows half of it and is
 * eased once it passes [maxDistanceDp]. When a fling starts, [settleOverscroll] resets the offsets
 * and calls [onRelease] if the pull went past [maxDistanceDp].
 *
 * @property isEnabled When `true`, no scroll delta or fling velocity is consumed and the content
 *   offset starts at its maximum.
 * @property onRelease Called when a gesture is released past [maxDistanceDp].
 * @property isScrollEnabled Guards overscroll handling.
 * @property overscrollEffect State whose animations run on attach, after scrolls and on release.
 * @property maxDistanceDp Distance past which the release callback runs.
 */
internal class OverscrollNode(
    var isEnabled: Boolean,
    var onRelease: () -> Unit,
    var isScrollEnabled: Boolean,
    var overscrollEffect: PullToRefreshState,
    var maxDistanceDp: Dp,
) : DelegatingNode(), NestedScrollConnection {

    /**
     * This node is the connection and there is no dispatcher. The node only receives callbacks
     * after onAttach delegates to it.
     */
    val scrollConnection = nestedScrollModifierNode(this, null)

    val contentOffset = mutableFloatStateOf(0f)
    val overscrollOffset = mutableFloatStateOf(0f)

    /**
     * Adds the vertical part of [delta] to [overscrollOffset], never going below zero, and sets
     * [contentOffset] to half of the result, eased past the maximum distance.
     *
     * @param delta Raw scroll delta in pixels.
     * @return The consumed part of [delta], or zero when [isEnabled] is set.
     */
    fun applyOverscrollDelta(delta: Offset): Offset {
        // While enabled, the deltas are returned unconsumed and both offsets keep their values.
        return if (isEnabled) {
            Offset.Zero
        } else {
            // The pull never goes below zero, so pushing back can only unwind an existing pull.
            val newOverscrollDelta = (overscrollOffset.floatValue + delta.y).coerceAtLeast(0f)

            // Consumed is only what changed the stored pull. Example: offset 10, delta -30 gives a
            // new offset of 0 and consumes -10, so the remaining -20 stays available to the child.
            val consumed = newOverscrollDelta - overscrollOffset.floatValue

            setOverscrollOffset(newOverscrollDelta)

            val newContentOffset = newOverscrollDelta * 0.5f

            setContentOffset(
                if (newContentOffset <= getMaxOverscrollPx()) {
                    newContentOffset
                } else {
                    // Past the maximum distance further pull only adds a diminishing amount
                    val t = abs(newContentOffset / getMaxOverscrollPx())
                    val easedT = (t - 1f).coerceIn(0f, 2f)
                    // Past the maximum the result is max + max * (e - e²/4), with e = t - 1 held
                    // in 0..2. The slope falls to zero at e = 2, so the offset stops at twice the
                    // maximum. Example with a maximum of 100 px: 200 px gives e = 1 and 175 px;
                    // 300 px or more gives 200 px.
                    getMaxOverscrollPx() + (getMaxOverscrollPx() * (easedT - easedT.pow(2) / 4))
                }
            )

            Offset(0f, consumed)
        }
    }

    /** The maximum overscroll amount in pixels, derived from [maxDistanceDp]. */
    fun getMaxOverscrollPx(): Int = with(requireDensity()) { maxDistanceDp.roundToPx() }

    /**
     * Consumes what the child left over from a user-input scroll, unless an effect animation is
     * running, and while [isEnabled] launches [animateSnapBack].
     *
     * @param consumed The pixel deltas consumed by the child.
     * @param available The remaining deltas after the child consumed its share.
     * @param source The scroll source.
     * @return The consumed overscroll.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return if (
            overscrollEffect.isAnimating ||
            !isScrollEnabled ||
            source != NestedScrollSource.UserInput
        ) {
            Offset.Zero
        } else {
            val consumedOverscroll = applyOverscrollDelta(available)
            // While enabled, each user-input post-scroll launches another snap-back; its finally
            // block sets both offsets to the maximum.
            if (isEnabled) {
                coroutineScope.launch {
                    animateSnapBack()
                }
            }
            consumedOverscroll
        }
    }

    /**
     * Settles the overscroll with the vertical fling velocity before the child flings.
     *
     * @param available The fling velocity.
     * @return The consumed velocity, on the vertical axis only.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        // Only the vertical component goes to settleOverscroll; horizontal velocity is never
        // consumed.
        return Velocity(0f, settleOverscroll(available.y))
    }

    /**
     * Consumes upward user-input deltas before the child sees them, unless an effect animation is
     * running. Other deltas are passed through unmodified.
     *
     * @param available The scroll deltas available before any child consumes them.
     * @param source The scroll source.
     * @return The consumed overscroll.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return if (
            overscrollEffect.isAnimating ||
            !isScrollEnabled ||
            source != NestedScrollSource.UserInput ||
            !(available.y < 0f)
        ) {
            Offset.Zero
        } else {
            applyOverscrollDelta(available)
        }
    }

    /**
     * Settles any active overscroll when a fling starts.
     *
     * Triggers [onRelease] if half of the current overscroll exceeds the maximum distance, then
     * runs [animateResetOverscroll] and clears [overscrollOffset].
     *
     * @param initialVelocity The vertical fling velocity.
     * @return The consumed velocity: none while nothing is overscrolled or when flinging upward,
     *   otherwise all of [initialVelocity].
     */
    suspend fun settleOverscroll(initialVelocity: Float): Float {
        return if (isEnabled) {
            0f
        } else {
            val percentageOverscrollY = overscrollOffset.floatValue * 0.5f
            // This compares the same half of the pull that contentOffset uses, before easing.
            if (percentageOverscrollY > getMaxOverscrollPx()) {
                onRelease()
            }

            // Velocity is kept only when something was pulled and the fling is not upward;
            // otherwise the child gets it all.
            val velY = if (overscrollOffset.floatValue == 0f || (initialVelocity < 0f)) {
                0f
            } else {
                initialVelocity
            }

            animateResetOverscroll()
            setOverscrollOffset(0f)
            velY
        }
    }

    fun setOverscrollOffset(value: Float) {
        overscrollOffset.floatValue = value
    }

    fun setContentOffset(value: Float) {
        contentOffset.floatValue = value
    }

    /**
     * Returning false means updating the node's properties does not invalidate it automatically.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onAttach() {
        delegate(scrollConnection)

        // Initialize effect on start
        coroutineScope.launch {
            animateResetOverscroll()
            if (isEnabled) {
                setContentOffset(getMaxOverscrollPx().toFloat())
            }
        }

        // Ensure initial content offset is set when node is attached
        setContentOffset(
            if (isEnabled) {
                getMaxOverscrollPx().toFloat()
            } else {
                0f
            }
        )
    }

    suspend fun animateResetOverscroll() {
        try {
            overscrollEffect.animateToHidden()
        } finally {
            // Offsets are cleared even when the animation is cancelled
            setOverscrollOffset(0f)
            setContentOffset(0f)
        }
    }

    suspend fun animateSnapBack() {
        try {
            overscrollEffect.animateToThreshold()
        } finally {
            // getMaxOverscrollPx needs the node's density, so the offsets are only written while
            // the node is attached.
            if (isAttached) {
                setOverscrollOffset(getMaxOverscrollPx().toFloat())
                setContentOffset(getMaxOverscrollPx().toFloat())
            }
        }
    }
}
