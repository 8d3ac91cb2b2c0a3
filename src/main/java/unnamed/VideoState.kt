package unnamed

/** Where the music video is: none, loaded (ready to play at a position), or playing. */
sealed class VideoState

/** No video for the song. */
object DefaultState : VideoState()

/** A video found for songId, ready to play from positionMs. */
class VideoLoadedState(
    @JvmField val songId: String,
    @JvmField val videoUrl: String,
    @JvmField val positionMs: Long,
) : VideoState()

/** The video plays along with songId. */
class PlayingState(@JvmField val songId: String, @JvmField val videoUrl: String) : VideoState()
