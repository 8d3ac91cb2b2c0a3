package unnamed

/** A music service's item reads by key ("spotify:album:<id>"), CachedMusicSource's store side. */
interface ArtistApi {
    suspend fun getArtistDetails(key: String): Artist

    suspend fun getArtistAlbums(key: String, offset: Int, limit: Int): TrackPage<Album>

    suspend fun getArtistTopTracks(key: String): List<Track>

    /** Related artists, each as a Track whose title is the artist's name. */
    suspend fun getRelatedArtists(key: String): List<Track>

    suspend fun getAlbumDetails(key: String): Album

    suspend fun getAlbumTracks(key: String, offset: Int, limit: Int): TrackPage<Track>

    suspend fun getTrack(key: String): Track

    /** The track's ISRC, null when the service names none. */
    suspend fun getTrackIsrc(key: String): String?
}

/** The key a store reads a track by: its id ("spotify:track:<id>"). */
fun Track.key(): String = id
