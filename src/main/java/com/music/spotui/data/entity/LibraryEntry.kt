package com.music.spotui.data.entity

import kotlinx.serialization.Serializable

/** A row of the user's library: a playlist, album, folder or pseudo entry such as "liked-songs". */
@Serializable
data class LibraryEntry(
    val spotifyId: String,
    val name: String,
    val subtitle: String,
    val coverUri: String,
    val isPlaylist: Boolean,
    val uri: String = "",
    val artists: String = "",
    val ownerUri: String = "",
    val isFolder: Boolean = false,
    val folderUri: String = "",
    val pinned: Boolean = false,
    val addedAt: String = "",
)
