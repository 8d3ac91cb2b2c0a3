/*
 * Suspends until the owner's controller signal completes and discards its value.
 */
package unnamed

suspend fun observeStateCoroutine(owner: StateOwner) {
    owner.controller.signal.await()
}
