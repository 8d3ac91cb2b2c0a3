/*
 * Suspending callable that asks the owner's emitter to refresh.
 */
package unnamed

internal class RefreshSuspendLambda(private val owner: ProgressOwner) {
    suspend operator fun invoke() {
        owner.emitter.refresh()
    }
}
