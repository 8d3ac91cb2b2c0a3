package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's own queue player (local files and streams it plays itself, beside the Spotify player).
 * Only the members the sign-out reaches are here so far.
 */
object ConfigFlow {
    /** Whether this player, not the Spotify one, has the current item. */
    @JvmField
    val state = MutableStateFlow(false)

    /** The queue it plays; emptied at sign-out. */
    @JvmField
    val queue = ArrayList<Any?>()

    /** Sign-out: the queue is dropped and the player no longer has the current item. */
    @JvmStatic
    fun clearAll() {
        synchronized(queue) { queue.clear() }
        state.value = false
    }

    /** The player it plays the queue on; null until playback starts. */
    @JvmField
    var player: ExoPlayer? = null

    /** The index in [queue] of the item playing; negative when none is. */
    @JvmField
    var currentIndex = -1

    /** Items already played, most recent last. */
    @JvmField
    val history = ArrayList<AudioTrack2>()

    /** Items handed to the player ahead of time. */
    @JvmField
    val preloaded = ArrayList<AudioTrack2>()

    /** The queue in its unshuffled order while shuffle is on; null otherwise. */
    @JvmField
    var pendingQueue: List<AudioTrack2>? = null

    /** The next-item mix planned against the current indices; cleared when the queue changes. */
    @JvmField
    var pendingMix: Any? = null

    /** Song rows by the uri the queue plays them from. */
    @JvmField
    val songCache = HashMap<String, SongsModel>()

    @JvmStatic
    fun currentTrack(): AudioTrack2? = queue.getOrNull(currentIndex) as AudioTrack2?

    @JvmStatic
    fun log(message: String) = Log2.log("local player: $message")

    @JvmStatic
    fun toMediaItem(track: AudioTrack2): MediaItem = MediaItem.Builder()
        .setMediaId(track.uri.toString())
        .setUri(track.uri)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(track.title)
                .setArtist(track.artist)
                .setAlbumTitle(track.album)
                .setArtworkUri(track.coverUri)
                .build()
        )
        .build()

    /** Plays queue item [index] from [track] (the same song from another source), keeping its place. */
    @JvmStatic
    fun replaceSource(player: ExoPlayer, index: Int, track: AudioTrack2) {
        queue[index] = track
        player.replaceMediaItem(index, toMediaItem(track))
    }

    /** After a queue edit: this player keeps the current item only while it still has items. */
    @JvmStatic
    fun refresh(player: ExoPlayer) {
        state.value = player.mediaItemCount > 0
    }

    /** After a queue edit: prepares the player again when the edit left it idle with items to play. */
    @JvmStatic
    fun reload(player: ExoPlayer) {
        if (player.playbackState == Player.STATE_IDLE && player.mediaItemCount > 0) player.prepare()
    }

    /** Drops the mix planned for the next item, whose indices no longer hold. */
    @JvmStatic
    fun clearPending() {
        pendingMix = null
    }
}
