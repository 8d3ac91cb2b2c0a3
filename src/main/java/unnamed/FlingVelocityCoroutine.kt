package unnamed

import androidx.compose.foundation.gestures.Orientation

/**
 * Hands the velocity of [event] to [node], reversed when the node asks for it and reduced to the
 * component along the node's orientation.
 */
internal class FlingVelocityCoroutine(
    private val node: wc,
    private val event: wu1,
) {
    suspend fun run() {
        val velocity = event.a

        val reverseIfNeeded = velocity * (if (node.R1()) -1f else 1f)
        // Any orientation other than Vertical uses the horizontal component of the possibly
        // negated velocity.
        val followUpResult = if (node.C == Orientation.Vertical) {
            reverseIfNeeded.y
        } else {
            reverseIfNeeded.x
        }

        node.Q1(followUpResult)

    }


}
