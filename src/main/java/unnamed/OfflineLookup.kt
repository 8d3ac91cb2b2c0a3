package unnamed

/** Whether a track id is downloaded, as the cache answers it (OfflineCache::contains). */
class OfflineLookup(private val cache: OfflineCache) : (String) -> Boolean {
    override fun invoke(id: String): Boolean = OfflineCache.contains(id)
}
