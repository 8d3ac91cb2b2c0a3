/*
 * Scrolls a synced list to the focus line, but only while the user is neither browsing nor
 * selecting. It first suspends until the list reports a positive scroll index. The first call
 * jumps there with k and sets placed. Later calls animate scrollTo for a duration taken from
 * TextNormalizer.p and store a new PlaybackRequest2 in run. If the focus row is not laid out, f is
 * used instead.
 */
package unnamed

import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

class FocusLineScroller(
    private val isSynced: Boolean,
    private val focusLine: Int,
    private val rows: List<WrappedRow>,
    private val listState: ListState,
    private val clock: PositionHolder,
    private val browsing: MutableState<Boolean>,
    private val selecting: ExplicitState<Boolean>,
    private val placed: MutableState<Boolean>,
    private val run: MutableState<Any?>,
) {
    suspend fun scroll() {
        if (!isSynced || browsing.value) return
        if (selecting.value) return
        if (focusLine < 0 || focusLine >= rows.size) return
        snapshotFlow { scrollIndexOf(listState) }
            .first { it > 0 }
        val focus =
            listState.h().l
                .find { it.a == focusLine }
        if (!placed.value) {
            listState.k(focusLine, 0)
            placed.value = true
        } else if (focus != null) {
            val position = TextNormalizer.p(clock.h(), rows)
                .toInt()
            // run must already hold a PlaybackRequest2, otherwise the cast throws. Its counter a
            // is incremented by one.
            run.value =
                PlaybackRequest2(
                    focus.o,
                    (run.value as PlaybackRequest2)
                        .a + 1,
                    position,
                )
            val anim =
                tween<Float>(
                    position,
                    easing = ComposeHelpers.c,
                )
            listState.scrollTo(focus.o, anim)
        } else {
            listState.f(focusLine, 0)
        }
    }

    companion object {
        /**
         * This keeps the low 32 bits. Example: i() = 5 shl 32 + 3 gives 3.
         */
        fun scrollIndexOf(listState: ListState): Int =
            (listState.h().i() and 4_294_967_295L).toInt()
    }
}
