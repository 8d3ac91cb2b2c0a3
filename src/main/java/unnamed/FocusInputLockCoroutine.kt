/*
 * Shows the tooltip when focus arrives and dismisses it when focus leaves, but only if an earlier
 * focus had set the shared flag.
 */
package unnamed

import androidx.compose.foundation.BasicTooltipState

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal class FocusInputLockCoroutine(
    private val it: FocusState,
    private val receivedKeyboardFocus: MutableState<Boolean>,
    private val state: BasicTooltipState,
) {
    suspend operator fun invoke() {
        if (it.isFocused) {
            // The flag is set before show so that a later unfocused call can tell this tooltip was
            // opened by focus.
            receivedKeyboardFocus.value = true
            state.show(MutatePriority.PreventUserInput)
        }
        // Focus left after it had been received: undo the state
        if (receivedKeyboardFocus.value && state.isVisible && !it.isFocused) {
            receivedKeyboardFocus.value = false
            state.dismiss()
        }
    }
}
