/*
 * Sends an empty facet when podcasts are hidden and the facet, or its parent chip, is podcasts or
 * audiobooks.
 */
package unnamed

import com.music.spotui.data.entity.HomeSubChips

internal suspend fun selectHomeFacet(facet: String, podcastsShown: Boolean, onFacet: (String) -> Unit) {
    val parent = HomeSubChips.parentOf(facet) ?: facet
    if (!podcastsShown && (parent == "podcasts-chip"
            || parent == "audiobooks-chip")
    ) {
        onFacet("")
    }
}
