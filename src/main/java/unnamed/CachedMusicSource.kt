/*
 * Serves music searches and lookups by combining a remote search API with a keyed store.
 * First-page searches (offset 0) for artists, albums and tracks go through fetchCached, which
 * shares one remote call per limit and query and slices out the requested section; later pages
 * call the remote directly. Id lookups go to the store under keys built by buildKey. Items come
 * back wrapped in TrackResult, with an ISRC attached only by getTrackMatch and findTracksByIsrc.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred

class CachedMusicSource(
    override val id: String,
    private val remote: RemoteApi,
    private val store: ArtistApi,
) : MusicProvider {

    /**
     * Time source for entry timestamps; fetchCached treats a difference below 20_000 as fresh.
     */
    private val clock: () -> Long = SystemClock2
    /**
     * Guarded by synchronizing on the cache itself in fetchCached.
     */
    private val cache = SearchCache()

    override suspend fun searchArtists(
        query: String,
        offset: Int,
        limit: Int,
    ): TrackPage<Artist> {
        // Only the first page is cached, so any other offset skips fetchCached.
        if (offset != 0) return remote.searchArtistsAt(query, offset, limit)
        val page = fetchCached(query, limit).artists
        // The shared result may hold more items than this caller asked for; truncate keeps at most
        // limit of them.
        return truncate(page, limit)
    }

    override suspend fun searchAlbums(
        query: String,
        offset: Int,
        limit: Int,
    ): TrackPage<Album> {
        if (offset != 0) return remote.searchAlbumsAt(query, offset, limit)
        val page = fetchCached(query, limit).albums
        return truncate(page, limit)
    }

    override suspend fun searchTracks(
        query: String,
        offset: Int,
        limit: Int,
    ): TrackPage<TrackResult> {
        val raw = if (offset == 0) {
            truncate(fetchCached(query, limit).tracks, limit)
        } else {
            remote.searchTracks(query, offset, limit)
        }
        return TrackPage(
            raw.offset, raw.total, raw.next,
            raw.items.map { TrackResult(it, null) },
        )
    }

    override suspend fun getArtistDetails(artistId: String): Any {
        // For example, id "s1" and artistId "42" give the key "s1:artist:42".
        return store.getArtistDetails(buildKey("artist", artistId))
    }

    override suspend fun getArtistAlbums(
        artistId: String, offset: Int, limit: Int,
    ): TrackPage<Album> {
        return store.getArtistAlbums(buildKey("artist", artistId), offset, limit)
    }

    override suspend fun getArtistTopTracks(artistId: String): List<Track> {
        return store.getArtistTopTracks(buildKey("artist", artistId))
    }

    override suspend fun getRelatedArtists(artistId: String): List<TrackResult> {
        return store.getRelatedArtists(buildKey("artist", artistId))
            .map { TrackResult(it, null) }
    }

    override suspend fun getAlbumDetails(
        albumId: String,
    ): Any {
        return store.getAlbumDetails(buildKey("album", albumId))
    }

    override suspend fun getAlbumTracks(
        albumId: String, offset: Int, limit: Int,
    ): TrackPage<TrackResult> {
        val raw = store.getAlbumTracks(buildKey("album", albumId), offset, limit)
        return TrackPage(
            raw.offset, raw.total, raw.next,
            raw.items.map { TrackResult(it, null) },
        )
    }

    override suspend fun getTrackMatch(
        trackId: String,
    ): TrackResult {
        val key = buildKey("track", trackId)
        return TrackResult(store.getTrack(key), store.getTrackIsrc(key))
    }

    override suspend fun findTracksByIsrc(
        isrc: String,
    ): List<TrackResult> {
        // If normalizeIsrc yields null, the result is empty and no remote call is made.
        val target = TrackMatcher.normalizeIsrc(isrc) ?: return emptyList()
        // At most three candidates are checked; a failed ISRC lookup drops that candidate, but
        // cancellation is rethrown so the coroutine still stops.
        val result: TrackPage<Track> =
            remote.searchTracks("isrc:$target", offset = 0, limit = 3)
        // Keep only candidates whose own ISRC resolves to the requested one
        return result.items.take(3).mapNotNull { item ->
            val found = runCatching { store.getTrackIsrc(item.key()) }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
            if (TrackMatcher.normalizeIsrc(found) == target) TrackResult(item, target) else null
        }
    }

    override suspend fun searchByQuery(
        title: String, artist: String, limit: Int,
    ): List<TrackResult> = "$artist $title".let { q ->
        remote.searchTracks(q, offset = 0, limit = limit).items.map { TrackResult(it, null) }
    }

    // Shares one in-flight or recent (20 s) search per limit and query between callers
    suspend fun fetchCached(
        query: String,
        limit: Int,
    ): ApiResult {
        // For example, limit 10 and query "abba" give "10|abba", so the same query with another
        // limit never shares an entry.
        val cacheKey = "$limit|$query"
        val (isOwner, entry) = synchronized(cache) {
            val existing = cache[cacheKey]
            // A missing or expired entry is replaced, and the caller that replaces it becomes the
            // owner that runs the remote call.
            if (existing != null && clock() - existing.timestamp < 20_000L) {
                false to existing
            } else {
                val fresh = CacheEntry(clock(), CompletableDeferred())
                cache[cacheKey] = fresh
                true to fresh
            }
        }
        // Non-owners wait for the owner's result, including its failure.
        if (!isOwner) return entry.deferred.await()
        val placeholder = entry.deferred
        try {
            placeholder.complete(remote.searchArtists(query, limit))
        } catch (e: Throwable) {
            synchronized(cache) {
                // An entry is removed only if it is still this one, so a newer entry that replaced
                // it after expiry is kept.
                if (cache[cacheKey] === entry) cache.remove(cacheKey)
            }
            // If the owner is cancelled, waiters receive CancellationError instead of the owner's
            // own cancellation.
            placeholder.completeExceptionally(
                if (e is CancellationException) CancellationError(id, "search stopped") else e,
            )
            // Other failures are not rethrown here; the await below throws them from the completed
            // deferred.
            if (e is CancellationException) throw e
        }
        return placeholder.await()
    }

    fun buildKey(
        kind: String,
        key: String,
    ): String = "$id:$kind:$key"

    companion object {
        /**
         * Resets offset to 0 while keeping the cached total and next, e.g. eight items with limit
         * 5 give five.
         */
        fun <T> truncate(
            page: TrackPage<T>,
            limit: Int,
        ): TrackPage<T> =
            TrackPage(0, page.total, page.next, page.items.take(limit))
    }
}
