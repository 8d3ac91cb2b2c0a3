/*
 * While a drag is in progress, passes the edge value to the drag state; otherwise does nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DragEdgeCheck(
    private val drag: DragState,
    private val edge: Float,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (drag.current() != null) {
            drag.handle(edge)
        }
    }
}
