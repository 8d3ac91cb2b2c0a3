package unnamed

// What the catalog sources (scripts, iTunes, MusicBrainz, Spotify) answer with. Ids read
// "source:kind:raw", e.g. "musicbrainz:track:<mbid>".

/** A track as a catalog source describes it. */
data class Track(
    val id: String,
    val title: String,
    val durationMs: Long = 0L,
    val artists: List<ArtistCredit> = emptyList(),
    val album: AlbumRef? = null,
    val explicit: Boolean = false,
    /** False for a row the service shows greyed out (not playable here). */
    val playable: Boolean = true,
    /** The row's id within its playlist (YouTube Music's playlistSetVideoId), if any. */
    val setVideoId: String? = null,
) {
    val uri: String get() = id
}

/** An artist named on a track or album. */
data class ArtistCredit(val id: String, val name: String) {
    val uri: String get() = id
}

/** A track found on a source, with its ISRC when the source gives one. */
data class TrackResult(val track: Track, val isrc: String? = null)

/** One page of a listing: where it starts, the total when known, where the next page starts. */
data class TrackPage<out T>(val offset: Int, val total: Int?, val next: Int?, val items: List<T>)

data class Album(
    val id: String,
    val title: String,
    val artists: List<ArtistCredit>,
    val covers: List<CoverArt>,
    val type: String,
    val releaseDate: String?,
    val trackCount: Int,
) {
    val uri: String get() = id
}

data class Artist(
    val id: String,
    val name: String,
    val images: List<CoverArt>,
    val description: String?,
    val followers: Long?,
    val verified: Boolean,
    val albums: List<Album> = emptyList(),
) {
    val uri: String get() = id
}

/** A catalog source the chain asks: reads by its own ids, searches by text. */
interface MetadataSource {
    val id: String

    suspend fun searchArtists(query: String, offset: Int, limit: Int): TrackPage<Artist>

    /** Tracks matching a title by an artist. */
    suspend fun searchTrack(title: String, artist: String, limit: Int): List<TrackResult>

    suspend fun searchRecordings(query: String, offset: Int, limit: Int): TrackPage<TrackResult>

    suspend fun searchAlbums(query: String, offset: Int, limit: Int): TrackPage<Album>

    suspend fun getTrack(id: String): TrackResult

    /** Tracks with this ISRC; a source that cannot look ISRCs up finds none. */
    suspend fun findTracksByIsrc(isrc: String): List<TrackResult> = emptyList()

    suspend fun getArtist(id: String): Artist

    suspend fun getArtistTopTracks(id: String): List<TrackResult> = emptyList()

    suspend fun getSimilarArtists(artistId: String): List<Artist> = emptyList()

    suspend fun getAlbum(id: String): Album

    suspend fun getAlbumTracks(id: String, offset: Int, limit: Int): TrackPage<TrackResult>

    suspend fun fetchArtistAlbums(artistId: String, offset: Int, limit: Int): TrackPage<Album>
}

/** BackoffSearchClient under the name the search's repository half (searchFetchBlock) calls it. */
typealias BackoffTrackRepository = BackoffSearchClient

/** A search split by kind (BackoffSearchClient.searchPages). */
data class ApiResult(
    val tracks: TrackPage<Track>,
    val artists: TrackPage<Artist>,
    val albums: TrackPage<Album>,
    val playlists: TrackPage<Any>,
)

/** How a match on one source came out (BackoffSearchClient.fetchWithTimeout). */
sealed class PlaybackResult

data class SearchSuccess(val value: TrackResult) : PlaybackResult()

object SearchNotFound : PlaybackResult()

data class SearchFailure(val message: String) : PlaybackResult()

/** The track a lookup on one source settled on, if any. */
class TrackLookup(val track: TrackResult?)

/** A catalog item resolved to Spotify (ScriptCatalog.resolveSpotify). */
sealed class SpotifyFetch {
    /** No Spotify source is in the chain. */
    object NoSpotify : SpotifyFetch()

    object NotFound : SpotifyFetch()

    data class Unavailable(val message: String) : SpotifyFetch()

    data class Resolved(val track: Track, val id: String) : SpotifyFetch()
}
