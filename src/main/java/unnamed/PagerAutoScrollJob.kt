package unnamed

import androidx.compose.foundation.pager.PagerState

/** Moves the pager to page 1 unless it is already there. */
internal suspend fun autoScrollPager(pager: PagerState) {
    // Skips the scroll call when the pager already shows page 1.
    if (pager.currentPage != 1) {
        pager.scrollToPage(1)
    }
}
