/*
 * Cancels a Compose press gesture through its internal scope type, which the file-level
 * suppressions make reachable.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl

object PressDismissAction {
    fun run(pressScope: PressGestureScopeImpl) {
        pressScope.cancel()
    }
}
