package unnamed

/** Moves the pager to page 1 unless it is already there. */
internal suspend fun autoScrollPager(pager: ViewOwner) {
    // Skips the scroll call when the pager already shows page 1.
    if (pager.scrollPosition.currentPage.intValue != 1) {
        pager.scrollToPage(1)
    }
}
