package unnamed

import com.music.spotui.data.entity.SongsModel

/** The Spotify player's queue as last reported: the current song and the items before and after it. */
class PlayerStateCopy(
    @JvmField val current: SongsModel? = null,
    @JvmField val previousTracks: List<Any> = emptyList(),
    @JvmField val nextTracks: List<Any> = emptyList(),
    /** The items queued by hand, played before the list's own [nextUp] items. */
    @JvmField val queued: List<TrackItem> = emptyList(),
) {
    /** The list's items after the current one. */
    val nextUp: List<TrackItem> get() = nextTracks.filterIsInstance<TrackItem>()

    /** The Java callers' default-arguments call; they only make it with every argument left out (mask 7): the empty queue. */
    constructor(current: SongsModel?, previousTracks: List<Any>?, mask: Int) : this(
        if (mask and 1 != 0) null else current,
        if (mask and 2 != 0) emptyList() else previousTracks.orEmpty(),
    )
}
