/*
 * Holds the data an artist page shows: an overview with top tracks, popular releases, appearances
 * and related artists, built from the song, album and artist rows defined here.
 */
package com.music.spotui.data.entity

data class ArtistOverviewModel(
    val id: String = "",
    val name: String = "",
    val verified: Boolean = false,
    val monthlyListeners: Long? = null,
    val biography: String = "",
    val headerImage: String = "",
    val avatarImage: String = "",
    val topTracks: List<ArtistTrackUi> = emptyList(),
    val popularReleases: List<AlbumsModel> = emptyList(),
    val appearsOn: List<AlbumsModel> = emptyList(),
    val relatedArtists: List<ArtistsModel> = emptyList(),
)

/**
 * A null playcount means none is known, unlike zero.
 */
data class ArtistTrackUi(val song: SongsModel, val playcount: Long? = null)

data class ArtistsModel @JvmOverloads constructor(
    val name: String,
    val coverUri: String,
    val id: String = "",
    val addedAt: String = "",
)

data class AlbumsModel(
    val spotifyId: String,
    val name: String,
    val artists: String,
    val coverUri: String,
    val year: String,
)
