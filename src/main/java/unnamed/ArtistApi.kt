package unnamed

/**
 * A music service's item reads by key ("spotify:album:<id>"), CachedMusicSource's store side.
 * SearchRepository (YouTube Music) names the same reads otherwise: each pair answers through the
 * other, so an implementation gives one name of each pair. Its other reads (library, charts ...)
 * have nothing behind them here and answer empty.
 */
interface ArtistApi {
    suspend fun getArtistDetails(key: String): Artist = getArtistHeader(key)

    suspend fun getArtistHeader(query: String): Artist = getArtistDetails(query)

    @Suppress("UNCHECKED_CAST")
    suspend fun getArtistAlbums(key: String, offset: Int, limit: Int): TrackPage<Album> =
        (this as? RemoteApi)?.pageSongs(key, offset, limit) as TrackPage<Album>

    suspend fun getArtistTopTracks(key: String): List<Track> = getTopTracks(key)

    suspend fun getTopTracks(query: String): List<Track> = getArtistTopTracks(query)

    /** Related artists, each as a Track whose title is the artist's name. */
    suspend fun getRelatedArtists(key: String): List<Track>

    suspend fun getAlbumDetails(key: String): Album = getBrowseTitle(key) ?: throw NoSuchElementException(key)

    suspend fun getBrowseTitle(query: String): Album? = getAlbumDetails(query)

    @Suppress("UNCHECKED_CAST")
    suspend fun getAlbumTracks(key: String, offset: Int, limit: Int): TrackPage<Track> =
        pageAlbumTracks(key, offset, limit) as TrackPage<Track>

    suspend fun pageAlbumTracks(query: String, offset: Int, count: Int): Pagey<Any> = getAlbumTracks(query, offset, count)

    suspend fun getTrack(key: String): Track = getUpNextTrack(key) ?: throw NoSuchElementException(key)

    suspend fun getUpNextTrack(videoId: String): Track? = getTrack(videoId)

    /** The track's ISRC, null when the service names none. */
    suspend fun getTrackIsrc(key: String): String? = null

    suspend fun getArtistPage(query: String): ArtistOverviewResponse {
        val artist = getArtistDetails(query)
        return ArtistOverviewResponse(artist, artist.description, artist.images, getArtistTopTracks(query).map { TrackRef(it, null) },
            getArtistAlbums(query, 0, 50).items, emptyList(), emptyList())
    }

    suspend fun getLibraryPage(query: String, offset: Int, count: Int): Pagey<Any> = Pagey(offset, 0, null, emptyList())

    suspend fun getTrending(query: String, count: Int): List<Any> = emptyList()

    suspend fun getSuggestions(query: String, count: Int): List<Any> = emptyList()

    suspend fun getMoods(): List<Any> = emptyList()

    suspend fun getAlbumsPage(query: String, offset: Int, count: Int): Pagey<Any> = Pagey(offset, 0, null, emptyList())

    suspend fun getPlaylists(query: String): List<Any> = emptyList()

    suspend fun getChartsPage(query: String, offset: Int, count: Int): Pagey<Any> = Pagey(offset, 0, null, emptyList())

    suspend fun getLyrics(query: String): String? = null

    suspend fun getEmptyResult() {}

    suspend fun getFeaturedPage(query: String, offset: Int, count: Int): Pagey<Any> = Pagey(offset, 0, null, emptyList())

    suspend fun getQueryPage(query: String, offset: Int, count: Int): Pagey<Any> = Pagey(offset, 0, null, emptyList())
}

/** The key a store reads a track by: its id ("spotify:track:<id>"). */
fun Track.key(): String = id
