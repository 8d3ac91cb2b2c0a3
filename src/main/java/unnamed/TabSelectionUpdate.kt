/*
 * Moves a tab indicator pill to the selected tab and records the selection. A negative index
 * leaves the pill untouched. The first valid selection, or a pill that snaps, jumps directly.
 * Otherwise the pill gets its from position, to position and direction before its transition
 * starts.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

class TabSelectionUpdate(
    private val selectedTabIndex: Int,
    private val pill: TabPill,
    private val lastSelectedTabIndex: IndexState,
    private val lastHapticTab: IndexState,
) {

    fun run() {
        if (selectedTabIndex >= 0) {
            // With no earlier valid selection there is nothing to animate from, so the pill jumps.
            if (lastSelectedTabIndex.value < 0) {
                pill.jumpTo(selectedTabIndex)
            } else if (selectedTabIndex != pill.targetIndex) {
                // Reached only when the target changed. Reselecting the current target leaves the
                // pill as it is.
                if (pill.snapsInstantly) {
                    pill.jumpTo(selectedTabIndex)
                } else {
                    // Animate from the current position toward the newly selected tab.
                    pill.targetIndex = selectedTabIndex
                    pill.isAnimating = true
                    pill.isTransitionActive = true
                    val from = pill.position
                    pill.fromPosition = from
                    pill.toPosition = selectedTabIndex.toDouble()
                    val delta = selectedTabIndex - from
                    // Direction is the sign of the distance, so moving from 2.4 to 0 gives -1.0.
                    // Distances under 1e-06 give 0.
                    pill.direction = if (abs(delta) < 1e-06) 0.0 else sign(delta)
                    pill.isSettled.value = false
                    pill.startTransition()
                }
            }
        }
        // Also updated for a negative index, so the next valid selection after one counts as first
        // and jumps.
        lastSelectedTabIndex.value = selectedTabIndex
        lastHapticTab.value = selectedTabIndex
    }
}
