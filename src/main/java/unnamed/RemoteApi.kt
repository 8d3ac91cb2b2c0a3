package unnamed

/** A music service's search (CachedMusicSource's remote side). */
interface RemoteApi {
    /** One search split by kind, each kind's first page of [limit]. */
    suspend fun searchArtists(query: String, limit: Int): ApiResult

    suspend fun searchArtistsAt(query: String, offset: Int, limit: Int): TrackPage<Artist>

    suspend fun searchAlbumsAt(query: String, offset: Int, limit: Int): TrackPage<Album>

    suspend fun searchTracks(query: String, offset: Int, limit: Int): TrackPage<Track>
}
