package app.galnezo.extensions

/** A track as an extension describes it: its artists, album, release date and length (ms). */
data class TrackInfo(
    val title: String,
    val artists: List<Artist> = emptyList(),
    val album: Album? = null,
    val date: String? = null,
    val duration: Long = 0L,
)

/** An artist of an extension's track. */
data class Artist(val name: String?)

/** The album of an extension's track. */
data class Album(val name: String?)
