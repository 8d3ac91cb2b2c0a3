package unnamed

import kotlinx.serialization.json.JsonObject

// What MusicResponseParser and SearchRepository make of YouTube Music's InnerTube answers, on the
// catalog model (CatalogModel.kt). Ids read "ytmusic:<kind>:<raw>" (MusicResponseParser.makeId).

/** One item of an answer: a song, an album, an artist or a playlist. */
sealed class MusicItem

data class TrackMusicItem(val track: Track) : MusicItem()

data class AlbumMusicItem(val album: Album) : MusicItem()

data class ArtistMusicItem(val artist: Artist) : MusicItem()

data class PlaylistMusicItem(val playlist: PlaylistParams) : MusicItem()

// SearchRepository names the same items by what a search found.
typealias SongResult = TrackMusicItem
typealias AlbumResult = AlbumMusicItem
typealias ArtistResult = ArtistMusicItem
typealias PlaylistResult = PlaylistMusicItem
typealias ArtistItem = Artist

/** A page of items (the catalog's TrackPage). */
typealias Pagey<T> = TrackPage<T>

/** A playlist: its id, title, description, owner (the subtitle's text), covers and track count. */
data class PlaylistParams(
    val uri: String,
    val title: String,
    val description: String?,
    val owner: String?,
    val covers: List<CoverArt>,
    val trackCount: Int,
)

/** A browse page's header: title, subtitle texts (type, year ...), artists, images, description. */
data class PageHeader(
    val title: String?,
    val types: List<String>,
    val artists: List<ArtistCredit>,
    val images: List<CoverArt>,
    val description: String?,
)

/** An artist's browse page read whole. */
data class ArtistDetails(
    val artist: Artist,
    val tracks: List<Track>,
    val albums: List<Album>,
    val relatedArtists: List<Artist>,
    val description: String?,
)

/** An artist's overview: the header artist, description, images, featured tracks, releases, related artists. */
data class ArtistOverviewResponse(
    val header: Artist,
    val description: String?,
    val artistImages: List<CoverArt>,
    val featuredTracks: List<TrackRef>,
    val albums: List<Album>,
    val singles: List<Album>,
    val relatedArtists: List<Artist>,
)

/** The raw id of a "ytmusic:<kind>:<raw>" id; a raw id stays as it is. */
internal fun String.strip(kind: String): String = removePrefix("ytmusic:$kind:")

/** The request body's client context (SearchRepository's name for YtMusicClient.buildContext). */
fun YtMusicClient.clientContext() = buildContext()

/** The shelves a playlist or album page lists its tracks in (SearchRepository's name). */
val MusicResponseParser.playlistShelfNames: List<String> get() = shelfRendererNames

/** A release year (SearchRepository's name for MusicResponseParser.yearPattern). */
val MusicResponseParser.dateRegex: Regex get() = yearPattern

// YtMusicClient answers with the body's text; the parser reads JSON.
fun MusicResponseParser.findRenderers(key: String, response: String): ArrayList<JsonObject> =
    findRenderers(key, YtMusicClient.JSON_FORMAT.parseToJsonElement(response))

fun MusicResponseParser.parseHeader(response: String): PageHeader? =
    parseHeader(YtMusicClient.JSON_FORMAT.parseToJsonElement(response))

fun MusicResponseParser.parseTwoRowItems(response: String): ArrayList<MusicItem> =
    parseTwoRowItems(YtMusicClient.JSON_FORMAT.parseToJsonElement(response))
