/*
 * Each call asks the provider script, requires a JSON object where one item is wanted, and maps
 * fields into catalog types whose ids start with the provider's name. Search results are sliced
 * into pages here, while album tracks are paged by the script. Missing fields become empty
 * strings, zero or null; a non-object single answer throws NotFoundException.
 */
package unnamed

import app.galnezo.catalog.ScriptProvider
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * A provider script asked as a catalog source. Its functions answer in the shape of the catalog
 * model: search(query) gives {tracks, albums, artists}; track(id) a track; album(id, offset, limit)
 * an album with its page of tracks; artist(id, kind, limit) an artist, or with kind "albums" or
 * "top" its albums or top tracks. Tracks are {id, title, durationMs, artists: [{id, name}], album:
 * {id, title, covers}, explicit, isrc}; ids are the source's raw ids.
 */
class ScriptMetadataSource(private val provider: ScriptProvider) : MetadataSource {
    override val id: String get() = provider.name

    /**
     * A missing key or a non-object answer gives an empty list; each search method asks the script
     * anew.
     */
    private suspend fun search(query: String, key: String): List<JsonObject> =
        (provider.search(query) as? JsonObject)?.list(key).orEmpty()

    override suspend fun searchArtists(query: String, offset: Int, limit: Int): TrackPage<Artist> =
        search(query, "artists").map(::artist).pageAt(offset, limit)

    /**
     * Title and artist joined by a space form the query; only the first limit tracks are kept.
     */
    override suspend fun searchTrack(title: String, artist: String, limit: Int): List<TrackResult> =
        search("$title $artist", "tracks").map(::trackResult).take(limit)

    override suspend fun searchRecordings(query: String, offset: Int, limit: Int): TrackPage<TrackResult> =
        search(query, "tracks").map(::trackResult).pageAt(offset, limit)

    override suspend fun searchAlbums(query: String, offset: Int, limit: Int): TrackPage<Album> =
        search(query, "albums").map(::album).pageAt(offset, limit)

    override suspend fun getTrack(id: String): TrackResult = trackResult(answer(provider.track(id, 0, 1), "track $id"))

    override suspend fun getArtist(id: String): Artist = artist(answer(provider.artist(id, null, 0), "artist $id"))

    override suspend fun getArtistTopTracks(id: String): List<TrackResult> =
        answer(provider.artist(id, "top", 10), "artist $id").list("tracks").map(::trackResult)

    /**
     * A limit of 0 asks for the album with an empty page of tracks.
     */
    override suspend fun getAlbum(id: String): Album = album(answer(provider.album(id, 0, 0), "album $id"))

    override suspend fun getAlbumTracks(id: String, offset: Int, limit: Int): TrackPage<TrackResult> {
        val answer = answer(provider.album(id, offset, limit), "album $id")
        val tracks = answer.list("tracks").map(::trackResult)
        // Without a total from the script, the count is what has been seen: offset 20 with 15
        // tracks gives 35.
        return RangeUtils.page(tracks, offset, answer.int("total") ?: (offset + tracks.size), limit)
    }

    override suspend fun fetchArtistAlbums(artistId: String, offset: Int, limit: Int): TrackPage<Album> =
        answer(provider.artist(artistId, "albums", offset + limit), "artist $artistId").list("albums").map(::album).pageAt(offset, limit)

    private fun answer(element: JsonElement, what: String): JsonObject =
        element as? JsonObject ?: throw NotFoundException(id, what)

    private fun <T> List<T>.pageAt(offset: Int, limit: Int): TrackPage<T> =
        RangeUtils.page(drop(offset).take(limit), offset, size, limit)

    private fun JsonObject.list(key: String): List<JsonObject> = (get(key) as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()

    private fun JsonObject.string(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull

    private fun JsonObject.int(key: String): Int? = (get(key) as? JsonPrimitive)?.intOrNull

    // Raw ids become catalog ids of this source: "deezer:track:<raw>".
    private fun uid(kind: String, raw: String?) = "$id:$kind:${raw.orEmpty()}"

    /**
     * A credit without an id gets an id ending in an empty raw part.
     */
    private fun credits(o: JsonObject) = o.list("artists").map { ArtistCredit(uid("artist", it.string("id")), it.string("name").orEmpty()) }

    /**
     * Covers without a url are dropped; width and height may be null.
     */
    private fun covers(o: JsonObject) = o.list("covers").mapNotNull { c -> c.string("url")?.let { CoverArt(it, c.int("width"), c.int("height")) } }

    /**
     * Explicit holds for a JSON true or the string "true"; a missing duration becomes 0 and a
     * missing album null.
     */
    private fun trackResult(o: JsonObject) = TrackResult(
        Track(
            uid("track", o.string("id")), o.string("title").orEmpty(), (o["durationMs"] as? JsonPrimitive)?.longOrNull ?: 0L,
            credits(o), (o["album"] as? JsonObject)?.let { AlbumRef(uid("album", it.string("id")), it.string("title").orEmpty(), covers(it)) },
            o.string("explicit") == "true",
        ),
        o.string("isrc"),
    )

    private fun album(o: JsonObject) = Album(
        uid("album", o.string("id")), o.string("title").orEmpty(), credits(o), covers(o), o.string("type") ?: "album",
        o.string("releaseDate"), o.int("trackCount") ?: 0,
    )

    /**
     * Only id, name and covers are read; the other fields stay null or false.
     */
    private fun artist(o: JsonObject) = Artist(uid("artist", o.string("id")), o.string("name").orEmpty(), covers(o), null, null, false)
}
