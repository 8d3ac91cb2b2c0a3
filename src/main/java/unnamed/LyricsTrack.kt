package unnamed

import com.music.spotui.data.entity.SongsModel

/**
 * The track the lyrics lookups ask about: its Spotify id, title, artists ("A, B": the lookups
 * search the first), album, length and the extras an extension may use.
 */
data class LyricsTrack(
    val id: String,
    val title: String,
    val artists: String,
    val album: String? = null,
    val durationMs: Long = 0L,
    val extra: String? = null,
) {
    /** TrackLyricsLoader names the id trackId. */
    val trackId: String get() = id

    /** Whether [id] is a Spotify track id (Spotify's lyrics and AMLL's files go by it), not a song's uri. */
    val hasSpotifyId: Boolean get() = ':' !in id && '/' !in id

    /** The key of the track's lyrics in the caches and the store. */
    fun cacheKey(): String = id

    companion object {
        /**
         * The lyrics track of a queue song: by its Spotify id, else (a song of the phone, another
         * source's) by its uri, which only the lookups by title and artist can answer.
         */
        @JvmStatic
        fun of(song: SongsModel): LyricsTrack? = song.spotifyTrackId.ifBlank { song.url.ifBlank { null } }?.let {
            LyricsTrack(it, song.title, song.singer, song.album.ifBlank { null }, song.durationMs)
        }
    }
}
