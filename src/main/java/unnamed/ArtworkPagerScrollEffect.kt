/*
 * Snaps the artwork pager straight to page index 1 without animation, and skips the scroll when
 * that page is already shown.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ArtworkPagerScrollEffect(
    private val artworkPagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (artworkPagerState.currentPage != 1) {
            artworkPagerState.scrollToPage(1)
        }
    }
}
