package unnamed

import com.music.spotui.data.entity.SongsModel

/**
 * The item the Spotify player has now (PlaybackController.currentItemFlow): its uri, the context it
 * plays from, the context's name, its cover, the song, and where it may play. Java callers name it
 * LinkState, a name that means the update link's state elsewhere.
 */
class NowPlayingItem @JvmOverloads constructor(
    @JvmField val uri: String = "",
    @JvmField val contextUri: String = "",
    @JvmField val contextName: String = "",
    @JvmField val coverUrl: String = "",
    @JvmField val song: SongsModel? = null,
    @JvmField val availability: String = "",
    @JvmField val country: String = "",
    /** How many songs the queue player began before this one (ConfigFlow.starts): the same song begun again differs. */
    @JvmField val start: Int = 0,
)
