/*
 * Forwards pre-fling and post-fling velocities to the node returned by the parent's parentNode(),
 * returning zero velocity when there is no such node. It also supplies the coroutine scope used
 * for nested scrolling.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class FlingNodeHandler {
    var coroutineScope: CoroutineScope? = null
    var parent: FlingNode? = null
    var child: FlingNode? = null
    /**
     * Reads the field on each call, so a scope assigned later is still returned; replacing the
     * provider overrides this.
     */
    var scopeProvider: () -> CoroutineScope? = { coroutineScope }

    suspend fun dispatchPreFling(velocityX: SpeedVector): SpeedVector = parent?.parentNode()
        ?.onPreFling(velocityX)
        ?: SpeedVector(0L)

    // Returns zero velocity when the parent has no attached node of its own
    suspend fun dispatchPostFling(velocityX: SpeedVector, velocityY: SpeedVector): SpeedVector = if (parent?.parentNode() == null) {
        null
    } else {
        parent?.parentNode()?.onPostFling(velocityX, velocityY)
    } ?: SpeedVector(0L)

    fun requireCoroutineScope(): CoroutineScope {
        return checkNotNull(scopeProvider()) {
            "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
        }
    }
}
