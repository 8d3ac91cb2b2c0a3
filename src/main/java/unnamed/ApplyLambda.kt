/*
 * Republishes the holder's current value through its own publish method.
 */
package unnamed

fun applyLambda(n: StateHolder) {
    n.publish(n.current)
}
