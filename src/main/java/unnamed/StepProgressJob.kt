package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.roundToInt

// Moves [state] to the step that [progress] (0..1) points at.
internal suspend fun StepProgressJob(
    state: LazyListState,
    progress: Float,
    steps: MutableState<Number>,
) {
    // E.g. 5 steps at progress 0.6 give 2.4, which rounds to item 2.
    state.scrollToItem((progress * (steps.value.toInt() - 1)).roundToInt(), 0)
}
