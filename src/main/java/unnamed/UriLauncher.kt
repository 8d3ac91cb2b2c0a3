/*
 * Hands the URI straight to AppBridge.openUri from a coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.launchUri(uri: String) {
    AppBridge.openUri(uri)
}
