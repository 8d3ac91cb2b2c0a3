/*
 * Resets the selected facet to empty when podcasts are hidden and the facet, or its parent chip,
 * is the podcasts or audiobooks chip.
 */
package unnamed

import com.music.spotui.data.entity.HomeSubChips
import kotlinx.coroutines.CoroutineScope

class PodcastChipFilter(
	val facet: String,
	val podcastsShown: Boolean,
	val homeViewModel: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		var parent = HomeSubChips.parentOf(facet)
		if (parent == null) {
			parent = facet
		}

		if (!podcastsShown && (parent == "podcasts-chip" || parent == "audiobooks-chip")) {
			homeViewModel.selectFacet("")
		}
	}
}
