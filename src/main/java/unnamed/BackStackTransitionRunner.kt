/*
 * Launches a coroutine that seeks a seekable navigation transition toward the back-stack entry
 * beneath the current top.
 */
package unnamed

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.seekToPreviousRoute(
    transitionState: SeekableTransitionState<NavBackStackEntry?>,
    currentBackStack: State<List<NavBackStackEntry>>,
    progress: MutableFloatState
) {
    launch {
        // This is the second-to-last entry, so the stack must hold at least two entries or this
        // index throws.
        val previous = currentBackStack.value[currentBackStack.value.size - 2]
        transitionState.seekTo(progress.floatValue, previous)
    }
}
