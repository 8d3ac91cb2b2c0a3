package unnamed

import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.flow.MutableStateFlow

/** What the player screen shows of the Spotify player: its queue, the track, and whether the player is ready. */
class PlayerHost2 {
    @JvmField
    val ready = MutableStateFlow(false)

    @JvmField
    val queue = MutableStateFlow<List<SongsModel>>(emptyList())

    @JvmField
    val track = MutableStateFlow<SongsModel?>(null)

    @JvmField
    val playing = MutableStateFlow(false)

    /** Whether a page's play shuffles (the page's Shuffle sets it). */
    @JvmField
    val shuffleState = MutableStateFlow(false)

    fun setQueue(tracks: List<SongsModel>) {
        queue.value = tracks
    }

    /** The track shown: cover, title, artist, whether it plays, its id, its index and album. */
    fun setTrack(coverUri: String, title: String, artist: String, isPlaying: Boolean, id: Int, index: Int, album: String) {
        track.value = SongsModel(id, title, album, artist, coverUri, "", "", durationMs = 0L, albumId = "")
        playing.value = isPlaying
    }

    /** The media browser's names for setQueue and setTrack. */
    fun storeTracks(tracks: List<SongsModel>) = setQueue(tracks)

    fun storeCover(coverUri: String, title: String, artist: String, isPlaying: Boolean, id: Int, index: Int, album: String) =
        setTrack(coverUri, title, artist, isPlaying, id, index, album)

    /** The context page's names for setQueue and setTrack. */
    fun setTracks(tracks: List<SongsModel>) = setQueue(tracks)

    fun showNowPlaying(coverUri: String, title: String, artist: String, isPlaying: Boolean, id: Int, index: Int, album: String) =
        setTrack(coverUri, title, artist, isPlaying, id, index, album)
}
