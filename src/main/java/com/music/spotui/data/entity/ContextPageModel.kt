package com.music.spotui.data.entity

import kotlinx.serialization.Serializable

/** A playable page (playlist, album, liked songs, show) with its tracks; [complete] once every track is loaded. */
@Serializable
data class ContextPageModel(
    val uri: String,
    val type: String,
    val name: String,
    val coverUri: String,
    val ownerName: String = "",
    val ownerAvatar: String = "",
    val ownerUri: String = "",
    val metaLine: String = "",
    val explicit: Boolean = false,
    val tracks: List<SongsModel> = emptyList(),
    val complete: Boolean = true,
    val description: String = "",
    val canLeave: Boolean = false,
    val isBlend: Boolean = false,
    val footer: List<String> = emptyList(),
)
