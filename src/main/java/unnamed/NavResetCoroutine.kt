/*
 * A suspending call that resets the navigator when invoked.
 */
package unnamed

internal class NavResetCoroutine(
    private val navController: Navigator,
) {
    suspend operator fun invoke() { navController.reset() }
}
