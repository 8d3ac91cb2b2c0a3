/*
 * Suspends while the receiver's refresh runs and returns once it completes.
 */
package unnamed

suspend fun RefreshHost.refreshCoroutine() {
    refresh()
}
