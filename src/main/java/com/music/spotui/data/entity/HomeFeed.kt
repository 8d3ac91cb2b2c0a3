package com.music.spotui.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class HomeFeedModel @JvmOverloads constructor(
    val greeting: String = "",
    val sections: List<HomeSection> = emptyList(),
    val chips: List<HomeChip> = emptyList(),
)

/** A chip over the home (a facet such as "music-chip"), with the sub-chips it opens. */
@Serializable
data class HomeChip(val id: String, val label: String, val subChips: List<HomeChip> = emptyList())

@Serializable
data class HomeSection(val items: List<HomeItem> = emptyList())

@Serializable
sealed class HomeItem {
    @Serializable
    data class Album(
        val id: String,
        val name: String,
        val artists: String,
        val subtitle: String,
        val imageUrl: String,
    ) : HomeItem()

    @Serializable
    data class Playlist(
        val id: String,
        val name: String,
        val subtitle: String,
        val imageUrl: String,
    ) : HomeItem()

    @Serializable
    data class Artist(val id: String, val name: String) : HomeItem()

    @Serializable
    data class Show(
        val id: String,
        val name: String,
        val subtitle: String,
        val isEpisode: Boolean,
    ) : HomeItem()
}

/** Id of the playlist through which Spotify serves its DJ. */
private const val DJ_PLAYLIST_ID = "37i9dQZF1EYkqdzj48dyYq"

/** Drops the DJ from every section, and any section that held nothing else. */
fun List<HomeSection>.withoutDj(): List<HomeSection> = mapNotNull { section ->
    val items = section.items.filterNot { it is HomeItem.Playlist && it.id == DJ_PLAYLIST_ID }
    when {
        items.size == section.items.size -> section
        items.isEmpty() -> null
        else -> section.copy(items = items)
    }
}

/** Maps each home sub-chip (facet) to the chip it belongs under, as the home feed last reported. */
object HomeSubChips {
    @Volatile
    private var parents: Map<String, String> = emptyMap()

    @JvmStatic
    fun update(parents: Map<String, String>) {
        this.parents = parents.toMap()
    }

    fun parentOf(facet: String): String? = parents[facet]
}
