package unnamed

/** A track as the player last saw it: its id and its position then. */
class TrackSnapshot(@JvmField val trackId: String, @JvmField val positionMs: Long)
