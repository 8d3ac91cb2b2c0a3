package unnamed

/** What plays in the engine's session: the item, its position at updatedAt, and the speed it plays at. */
class SessionInfo(
    val uri: String,
    val title: String,
    val artist: String,
    val album: String,
    val artworkUrl: String?,
    val durationMs: Long,
    val playing: Boolean,
    val positionMs: Long,
    val updatedAt: Long,
    val contextUri: String?,
    val paused: Boolean,
    val queue: List<String>,
    val uid: String?,
    val speed: Double,
) {
    /** What an ended session's radio starts from: the item it played last. */
    val seedUri: String get() = uri
}
