package unnamed

/**
 * A music service's search (CachedMusicSource's remote side). SearchRepository (YouTube Music)
 * names the same calls otherwise: each pair below answers through the other, so an implementation
 * gives one name of each pair.
 */
interface RemoteApi {
    /** One search split by kind, each kind's first page of [limit]. */
    suspend fun searchArtists(query: String, limit: Int): ApiResult = splitSearchByType(query, limit)

    suspend fun splitSearchByType(query: String, count: Int): ApiResult = searchArtists(query, count)

    @Suppress("UNCHECKED_CAST")
    suspend fun searchArtistsAt(query: String, offset: Int, limit: Int): TrackPage<Artist> =
        searchArtists(query, offset, limit) as TrackPage<Artist>

    suspend fun searchArtists(query: String, offset: Int, count: Int): Pagey<Any> = searchArtistsAt(query, offset, count)

    @Suppress("UNCHECKED_CAST")
    suspend fun searchAlbumsAt(query: String, offset: Int, limit: Int): TrackPage<Album> =
        searchAlbums(query, offset, limit) as TrackPage<Album>

    suspend fun searchAlbums(query: String, offset: Int, count: Int): Pagey<Any> = searchAlbumsAt(query, offset, count)

    suspend fun searchTracks(query: String, offset: Int, limit: Int): TrackPage<Track>

    suspend fun searchPlaylists(query: String, offset: Int, count: Int): Pagey<Any> = Pagey(offset, 0, null, emptyList())

    /** An artist's releases, a page at a time (ArtistApi.getArtistAlbums). */
    suspend fun pageSongs(query: String, offset: Int, count: Int): Pagey<Any> = Pagey(offset, 0, null, emptyList())
}
