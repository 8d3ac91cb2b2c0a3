/*
 * Requests focus for the requester, sending any thrown error to CrashReporter instead of
 * propagating it.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

class FocusRequestAction(private val focus: FocusRequester) {
    suspend fun run() {
        runCatching {
            focus.requestFocus()
        }.onFailure { error ->
            CrashReporter.report(error)
        }
    }
}
