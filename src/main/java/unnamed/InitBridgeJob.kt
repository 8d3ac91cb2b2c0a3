/*
 * Feeds the current session's updates into a shared collector until the flow ends.
 */
package unnamed

suspend fun initBridgeJob() {
    val n = ApiProvider.current().session.updates
    n.collect(ActionDispatcher4.COLLECTOR)
}
