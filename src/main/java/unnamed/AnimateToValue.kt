/*
 * Emits the fixed target value through the owner's emitter when run.
 */
package unnamed

private class AnimateToValue<Owner: AnimatedValueOwner>(private val owner: Owner, val to: Float) {
    suspend fun run() {
        owner.emitter.emit(to)
    }
}
