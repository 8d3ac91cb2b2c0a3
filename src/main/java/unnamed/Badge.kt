package unnamed

/** One badge of the signed badge record. */
data class Badge(@JvmField val id: String, @JvmField val label: String, @JvmField val color: String)
