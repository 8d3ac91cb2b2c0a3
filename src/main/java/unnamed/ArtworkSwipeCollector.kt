package unnamed

import androidx.compose.runtime.snapshotFlow

/**
 * The page is held as a Number, and any fraction is truncated.
 */
internal fun currentPage(pagerState: ViewOwner): Int =
    (pagerState.pageState.value as Number).toInt()

/**
 * Collects the artwork pager's page as a flow into the swipe collector.
 */
internal suspend fun collect(
    artworkPagerState: ViewOwner,
    artworkSwiped: MutableState2,
) {
    nd1.v(snapshotFlow(PagerSnapshot(artworkPagerState, 5)))
        .collect(CollectorLambda(artworkPagerState, artworkSwiped, 7))
}
