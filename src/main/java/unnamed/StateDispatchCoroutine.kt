/*
 * Casts the vk9 state to yk9 and passes ox5.Default to it.
 */
package unnamed

class StateDispatchCoroutine(private val state: vk9) {
    suspend fun run() {
        (state as yk9).c(ox5.Default)
    }
}
