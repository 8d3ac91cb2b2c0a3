package unnamed

/** One row of the queue the media session shows; id is the session's queue item id. */
data class QueueEntry(
    @JvmField val title: String,
    @JvmField val artist: String,
    @JvmField val artUrl: String?,
    @JvmField val id: Long,
)
