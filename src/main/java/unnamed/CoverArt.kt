package unnamed

/** One cover image a catalog source offers, with its size when known. */
data class CoverArt(val url: String, val width: Int? = null, val height: Int? = null)
