package unnamed

/**
 * The own-source half of the parallel search. Uses the own source's page when it
 * has one, otherwise fetches the first page from the search API. Any failure
 * yields an empty page instead of being raised.
 */
internal suspend fun SpotifyServiceAdapter.fetchOwnPage(own: CachedMusicSource?, query: String, limit: Int): TrackPage =
    runCatching {
        // A null source or a page with no data falls through to the API, starting at 0.
        own?.absorb(query, limit)?.dataOrNull()
            ?: this.session.searchApi.fetchPage(query, 0, limit)
    }.getOrDefault(TrackPage(0, 0, null, emptyList()))
