/*
 * Hands the velocity to contentState.dispatch, passing false as its second argument.
 */
package unnamed

internal suspend fun dispatchFlingVelocity(scrollKey: ScrollKeyHandlerNode, velocity: Long) {
    scrollKey.contentState.dispatch(velocity, false)
}
