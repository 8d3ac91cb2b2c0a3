/*
 * Sets the owner's progress emitter to 1f through snapTo.
 */
package unnamed

private suspend fun progressFinisher(progressEmitter: ProgressOwner) {
    progressEmitter.progressEmitter.snapTo(1f)
}
