package unnamed

/** A fetched badge state and when its request started. */
data class BadgeCacheEntry(@JvmField val state: BadgeState?, @JvmField val fetchedAtMs: Long)
