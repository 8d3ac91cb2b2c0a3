package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusInputLockCoroutine(
    private val it: FocusState,
    private val receivedKeyboardFocus: MutableState<Boolean>,
    private val state: vk9,
) {
    suspend operator fun invoke() {
        if (it.isFocused) {
            receivedKeyboardFocus.value = true
            state.c(MutatePriority.PreventUserInput)
        }
        // Focus left after it had been received: undo the state
        if (receivedKeyboardFocus.value && state.b() && !it.isFocused) {
            receivedKeyboardFocus.value = false
            state.a()
        }
    }
}
