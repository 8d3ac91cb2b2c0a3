/*
 * Runs the stored suspend block by passing it, with ox5.UserInput, to g on the action runner's
 * scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class InputBlockRunner(
    private val actionRunner: ActionRunner2,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend fun run() {
        actionRunner.scope.g(ox5.UserInput, block)
    }
}
