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

    /** The key of the track's lyrics in the caches and the store. */
    fun cacheKey(): String = id

    companion object {
        /** The lyrics track of a queue song; null when it has no Spotify id. */
        @JvmStatic
        fun of(song: SongsModel): LyricsTrack? = song.spotifyTrackId.ifBlank { null }?.let {
            LyricsTrack(it, song.title, song.singer, song.album.ifBlank { null }, song.durationMs)
        }
    }
}
