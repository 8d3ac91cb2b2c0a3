/*
 * Declares the catalog calls a music service provider answers, and adapts one provider to the
 * MetadataSource chain. The adapter passes searches through unchanged, strips the id prefix before
 * each lookup by id, and converts results: artist and album details are cast, and top tracks are
 * wrapped as TrackResult.
 */
package unnamed

/**
 * A catalog source over an account's music service (CachedMusicSource over Spotify): searches
 * and reads by the service's own keys ("spotify:artist:<id>").
 */
interface MusicProvider {
    /**
     * This is also the source id the chain sees through MusicProviderSource.id.
     */
    val id: String

    suspend fun searchArtists(query: String, offset: Int, limit: Int): TrackPage<Artist>

    suspend fun searchAlbums(query: String, offset: Int, limit: Int): TrackPage<Album>

    suspend fun searchTracks(query: String, offset: Int, limit: Int): TrackPage<TrackResult>

    /** A page of the search: the tracks ([searchTracks]). */
    suspend fun search(query: String, offset: Int, limit: Int): TrackPage<TrackResult> = searchTracks(query, offset, limit)

    /**
     * Returned untyped; MusicProviderSource.getArtist casts it to Artist, so any other type here
     * makes that call throw ClassCastException.
     */
    suspend fun getArtistDetails(artistId: String): Any

    suspend fun getArtistAlbums(artistId: String, offset: Int, limit: Int): TrackPage<Album>

    suspend fun getArtistTopTracks(artistId: String): List<Track>

    suspend fun getRelatedArtists(artistId: String): List<TrackResult>

    /**
     * Likewise cast to Album by MusicProviderSource.getAlbum.
     */
    suspend fun getAlbumDetails(albumId: String): Any

    suspend fun getAlbumTracks(albumId: String, offset: Int, limit: Int): TrackPage<TrackResult>

    suspend fun getTrackMatch(trackId: String): TrackResult

    suspend fun findTracksByIsrc(isrc: String): List<TrackResult>

    suspend fun searchByQuery(title: String, artist: String, limit: Int): List<TrackResult>
}

/**
 * A [MusicProvider] in the catalog chain (ScriptCatalog's Spotify source): the chain asks by
 * the catalog's ids ("spotify:track:<id>"), the provider reads by the raw id.
 */
class MusicProviderSource(val provider: MusicProvider) : MetadataSource {
    override val id: String get() = provider.id

    /**
     * Keeps what follows the last colon, so "spotify:track:abc" gives "abc"; an id with no colon
     * is returned whole.
     */
    private fun raw(id: String): String = id.substringAfterLast(':')

    override suspend fun searchArtists(query: String, offset: Int, limit: Int) = provider.searchArtists(query, offset, limit)

    /**
     * The chain's title-and-artist search maps to the provider's searchByQuery, not to its search.
     */
    override suspend fun searchTrack(title: String, artist: String, limit: Int) = provider.searchByQuery(title, artist, limit)

    override suspend fun searchRecordings(query: String, offset: Int, limit: Int) = provider.searchTracks(query, offset, limit)

    override suspend fun searchAlbums(query: String, offset: Int, limit: Int) = provider.searchAlbums(query, offset, limit)

    override suspend fun getTrack(id: String) = provider.getTrackMatch(raw(id))

    /**
     * An ISRC carries no catalog prefix, so it passes unchanged.
     */
    override suspend fun findTracksByIsrc(isrc: String) = provider.findTracksByIsrc(isrc)

    override suspend fun getArtist(id: String) = provider.getArtistDetails(raw(id)) as Artist

    /**
     * Each Track becomes one TrackResult, in the same order.
     */
    override suspend fun getArtistTopTracks(id: String) = provider.getArtistTopTracks(raw(id)).map { TrackResult(it) }

    override suspend fun getAlbum(id: String) = provider.getAlbumDetails(raw(id)) as Album

    override suspend fun getAlbumTracks(id: String, offset: Int, limit: Int) = provider.getAlbumTracks(raw(id), offset, limit)

    override suspend fun fetchArtistAlbums(artistId: String, offset: Int, limit: Int) = provider.getArtistAlbums(raw(artistId), offset, limit)
}
