/*
 * Builds the category tiles. It loads browse categories (an empty list on any failure) and drops
 * names containing "odcast" while the podcast filter is on. It then maps each category to a
 * NewReleaseItem, appends a fixed new-releases tile, and publishes the list to value.
 */
package unnamed

import android.graphics.Color

suspend fun StateProducer<List<NewReleaseItem>>.NewReleasesLoader(
    newReleases: String,
) {
    val r = runCatching { AppServices.client().browse().loadCategories() }
        .getOrDefault(emptyList())
        .filterNot { PodcastFilter.isEnabled() && it.name.contains("odcast", ignoreCase = true) }
        .map { new ->
            val sw = runCatching {
                // A null or unparsable colorHex falls back to the same grey.
                ColorAlpha(ColorValues.fromArgbInt(Color.parseColor(new.colorHex ?: "#333333")))
            }
                .getOrDefault(ColorAlpha(ColorValues.fromArgbLong(0xFF333333)) )
            NewReleaseItem(
                id = new.id,
                name = new.name,
                uri = new.images.firstOrNull()?.url.orEmpty(),
                color = sw.value,
            )
        } + listOf(
            NewReleaseItem(
                id = "new-releases",
                name = newReleases,
                uri = "",
                color = ColorValues.fromArgbLong(0xFFE8115B)
            )
        )
    value = r
}
