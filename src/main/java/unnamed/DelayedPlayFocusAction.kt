/*
 * Waits 80 ms, then requests focus on playFocus, using the same pattern as DelayedFirstAction.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedPlayFocusAction(private val playFocus: FocusRequester) {
    suspend fun run() {
        runCatching {
            delay(80)
            playFocus.requestFocus()
        }.onFailure {
            // Reporting here keeps a failed focus request from reaching the calling coroutine.
            StringUtils2.report(it)
        }
    }
}
