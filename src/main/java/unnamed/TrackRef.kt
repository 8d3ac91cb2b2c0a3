package unnamed

/** A track to play: its uri, its uid in the context (if any), and where it was picked ("queue" for the queue). */
class TrackRef(val uri: String, val uid: String?, val provider: String?)
