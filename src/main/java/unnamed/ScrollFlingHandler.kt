/*
 * Runs the resolved fling behavior in a fling scope wrapping scope, and stores the velocity it
 * returns in leftoverVelocity.
 */
package unnamed

private suspend fun FlingBehaviorHolder.scrollFling(
    scope: ScrollScope,
    dragVelocity: Velocity,
    leftoverVelocity: FloatRef,
    velocity: Float,
) {
    val flingScope = FlingScrollScope(this, scope)
    val flingBehavior = resolvedFlingBehavior
    leftoverVelocity.element = flingBehavior.performFling(flingScope, velocity)
}
