/*
 * Calls release on a Compose press gesture scope, whose internal API the file-level suppressions
 * expose.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl

class PressReleaseHandler(private val pressScope: PressGestureScopeImpl) {
    suspend operator fun invoke() {
        (pressScope).release()
    }
}
