package unnamed

/** A track to play: its uri, its uid in the context (if any), and where it was picked ("queue" for the queue). */
class TrackRef(val uri: String, val uid: String?, val provider: String?) {
    /** A catalog track (an artist's featured track) by its id. */
    constructor(track: Track, uid: String?) : this(track.id, uid, null)
}
