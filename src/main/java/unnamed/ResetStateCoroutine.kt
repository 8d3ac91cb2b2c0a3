/*
 * Resets progress by emitting a zero offset, setting progress to zero and clearing loading.
 */
package unnamed

suspend fun resetStateCoroutine(owner: ProgressOwner) {
    owner.emitter.emit(OffsetValue(0L))
    owner.setProgress(0L)
    owner.loading.value = false
}
