package com.music.spotui.data.entity

import kotlinx.serialization.Serializable

/** A track or episode row; [url] is its playable uri, [spotifyTrackId] its bare id (blank when it has none). */
@Serializable
data class SongsModel @JvmOverloads constructor(
    val id: Int,
    val title: String,
    val album: String,
    val singer: String,
    val coverUri: String,
    val url: String,
    val spotifyTrackId: String,
    val explicit: Boolean = false,
    val durationMs: Long,
    val albumId: String,
    val rowUid: String = "",
    val playable: Boolean = true,
    val artistIds: List<String> = emptyList(),
    val releaseDate: String = "",
    val played: Boolean = false,
)
