package unnamed

/** A link's state; linkId is "" while there is none. */
class LinkState(@JvmField val linkId: String)
