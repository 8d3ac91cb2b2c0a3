/*
 * Checks two home-feed behaviours. withoutDj removes the dj playlist from every section and drops
 * any section that the removal leaves empty. A HomeFeedModel holding each kind of HomeItem reads
 * back equal after a JSON encode and decode through its serializer.
 */
package com.music.spotui.data.entity

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeFeedTest {
    private val dj = HomeItem.Playlist("37i9dQZF1EYkqdzj48dyYq", "DJ", "", "")
    private val mix = HomeItem.Playlist("mix", "Daily Mix", "For you", "cover")
    private val album = HomeItem.Album("a1", "Album", "Artist", "2024", "art")

    @Test
    fun withoutDjDropsTheDjAndSectionsLeftEmpty() {
        // The last section was empty from the start and is kept in the expected result, so only
        // sections emptied by the removal are dropped.
        val sections = listOf(HomeSection(listOf(dj)), HomeSection(listOf(dj, mix)), HomeSection(listOf(album)), HomeSection())
        assertEquals(listOf(HomeSection(listOf(mix)), HomeSection(listOf(album)), HomeSection()), sections.withoutDj())
    }

    @Test
    fun cachedHomeFeedReadsBackTheSame() {
        val feed = HomeFeedModel("Good evening", listOf(HomeSection(listOf(mix, album, HomeItem.Artist("r1", "Artist"), HomeItem.Show("s1", "Show", "Host", true)))))
        assertEquals(feed, Json.decodeFromString(HomeFeedModel.serializer(), Json.encodeToString(HomeFeedModel.serializer(), feed)))
    }
}
