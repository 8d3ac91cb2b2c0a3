package unnamed

/**
 * The playback state every part reads: the current track and whether it plays. The engines (in
 * PlaybackEngines) set it; the transport calls are not in this file yet.
 */
object PlaybackController {
    /** The id of the track now playing, "" when none. */
    @JvmField
    @Volatile
    var currentTrackId: String = ""

    @JvmField
    @Volatile
    var playing = false

    @JvmStatic
    val isPlaying: Boolean
        get() = playing
}
