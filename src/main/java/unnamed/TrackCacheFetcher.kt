package unnamed

import kotlinx.coroutines.launch

/** Starts loading the track unless its id is blank or already cached. */
private fun TrackCacheFetcher(displayedTrackId: String) {
    if (!displayedTrackId.isBlank()) {
        // The lock on TrackCache.cache is held only for the lookup, never during the fetch.
        val cached = synchronized(TrackCache.cache) {
            TrackCache.cache.containsKey(displayedTrackId)
        }
        if (!cached) {
            AppCoroutines.scope.launch { TrackCache.fetch(displayedTrackId) }
        }
    }
}
