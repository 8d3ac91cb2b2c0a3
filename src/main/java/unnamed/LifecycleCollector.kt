/*
 * Collects lifecycle states forever, passing each one to a LifecycleAction built for this host.
 */
package unnamed

suspend fun LifecycleHost.collectLifecycleState(): Nothing {
    lifecycleOwner.lifecycle.currentStateFlow.collect(
        LifecycleAction(this)
    )
}
