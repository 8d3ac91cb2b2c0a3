/*
 * Launches Platform.refresh in Platform.scope and returns without awaiting it.
 */
package unnamed

import kotlinx.coroutines.launch

internal suspend fun startupCheck() {
    Platform.scope.launch { Platform.refresh() }
}
