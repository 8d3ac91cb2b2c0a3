package com.music.spotui.data.entity

data class SearchResults(
    val songs: List<SongsModel> = emptyList(),
    val artists: List<ArtistsModel> = emptyList(),
    val albums: List<AlbumsModel> = emptyList(),
    val playlists: List<LibraryEntry> = emptyList(),
    val shows: List<PodcastModel> = emptyList(),
    val episodes: List<SongsModel> = emptyList(),
)

/** A podcast show or audiobook; [saved] when it is in the user's library. */
data class PodcastModel(
    val id: String,
    val name: String,
    val publisher: String,
    val coverUri: String,
    val saved: Boolean = false,
)

/** A show's page: the show and its episodes. */
data class ShowPage(
    val show: PodcastModel,
    val items: List<SongsModel>,
    val audiobook: Boolean = false,
)
