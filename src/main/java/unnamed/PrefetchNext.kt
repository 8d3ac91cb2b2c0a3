/*
 * Moves the pager one page forward unless it is already on the last page.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState

internal suspend fun prefetchNext(state: PagerState) {
    val nextPosition = state.currentPage + 1
    if (nextPosition < state.pageCount) {
        state.scrollToPage(state.currentPage + 1)
    }
}
