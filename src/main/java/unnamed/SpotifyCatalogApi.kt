/*
 * Maps Spotify Web API v1 JSON replies onto the catalog's model types. Every request goes through
 * get, which needs a signed-in client, and each override strips the catalog key down to its raw id
 * before building the path. str and arr read fields leniently, so a missing or mistyped field
 * becomes null or an empty list rather than an error. The album, artist, track and page converters
 * then fill defaults for what is absent.
 */
package unnamed

import java.net.URLEncoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Spotify's Web API as the catalog's search and store (CachedMusicSource's remote and store),
 * through the signed-in web client (AppServices.spotifyClient). Keys read "spotify:kind:<id>".
 */
object SpotifyCatalogApi : RemoteApi, ArtistApi {
    /**
     * Paths are appended directly, so they carry no leading slash.
     */
    private const val API = "https://api.spotify.com/v1/"

    private suspend fun get(path: String): JsonObject {
        val client = AppServices.spotifyClient ?: throw TokenException("not signed in")
        // Any reply that is not a JSON object turns into a CancellationError naming the path.
        return client.fetchJson(API + path) as? JsonObject ?: throw CancellationError("spotify", "$path not found")
    }

    /**
     * For example, "spotify:artist:abc" gives "abc", and a key without a colon passes through
     * whole.
     */
    private fun raw(key: String) = key.substringAfterLast(':')

    /**
     * Form encoding: a space in the query becomes "+".
     */
    private fun enc(text: String) = URLEncoder.encode(text, "UTF-8")

    /**
     * Only string primitives count; a number, boolean or JSON null gives null.
     */
    private fun JsonObject.str(name: String): String? = (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

    /**
     * Elements that are not objects are skipped.
     */
    private fun JsonObject.arr(name: String): List<JsonObject> = (this[name] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()

    private fun credits(o: JsonObject) = o.arr("artists").map { ArtistCredit("spotify:artist:${it.str("id")}", it.str("name").orEmpty()) }

    /**
     * An image without a url is dropped; a missing width or height stays null.
     */
    private fun covers(o: JsonObject) = o.arr("images").mapNotNull { img -> img.str("url")?.let { CoverArt(it, (img["width"] as? JsonPrimitive)?.intOrNull, (img["height"] as? JsonPrimitive)?.intOrNull) } }

    /**
     * A missing album_type reads "album" and a missing total_tracks reads 0.
     */
    private fun album(o: JsonObject) = Album(
        "spotify:album:${o.str("id")}", o.str("name").orEmpty(), credits(o), covers(o), o.str("album_type") ?: "album",
        o.str("release_date"), (o["total_tracks"] as? JsonPrimitive)?.intOrNull ?: 0,
    )

    private fun artist(o: JsonObject) = Artist(
        "spotify:artist:${o.str("id")}", o.str("name").orEmpty(), covers(o), null,
        ((o["followers"] as? JsonObject)?.get("total") as? JsonPrimitive)?.longOrNull, false,
    )

    /**
     * A missing duration gives 0, a missing explicit flag gives false, and the album reference is
     * null without an album object.
     */
    private fun track(o: JsonObject) = Track(
        "spotify:track:${o.str("id")}", o.str("name").orEmpty(), (o["duration_ms"] as? JsonPrimitive)?.longOrNull ?: 0L,
        credits(o), (o["album"] as? JsonObject)?.let { AlbumRef("spotify:album:${it.str("id")}", it.str("name").orEmpty(), covers(it)) },
        (o["explicit"] as? JsonPrimitive)?.booleanOrNull ?: false,
    )

    /**
     * next is derived rather than read: offset 20 with 10 items and a non-null "next" gives 30. A
     * null next means no further page, and a non-object gives an empty page.
     */
    private fun <T> page(o: JsonElement?, map: (JsonObject) -> T): TrackPage<T> {
        val p = o as? JsonObject ?: return TrackPage(0, 0, null, emptyList())
        val offset = (p["offset"] as? JsonPrimitive)?.intOrNull ?: 0
        val items = p.arr("items").map(map)
        val total = (p["total"] as? JsonPrimitive)?.intOrNull
        val next = if (p.str("next") != null) offset + items.size else null
        return TrackPage(offset, total, next, items)
    }

    private suspend fun search(query: String, types: String, offset: Int, limit: Int) =
        get("search?q=${enc(query)}&type=$types&offset=$offset&limit=$limit")

    override suspend fun searchArtists(query: String, limit: Int): ApiResult {
        val o = search(query, "track,artist,album,playlist", 0, limit)
        // Playlists are kept as their raw JSON objects.
        return ApiResult(page(o["tracks"], ::track), page(o["artists"], ::artist), page(o["albums"], ::album), page(o["playlists"]) { it })
    }

    override suspend fun searchArtistsAt(query: String, offset: Int, limit: Int) = page(search(query, "artist", offset, limit)["artists"], ::artist)

    override suspend fun searchAlbumsAt(query: String, offset: Int, limit: Int) = page(search(query, "album", offset, limit)["albums"], ::album)

    override suspend fun searchTracks(query: String, offset: Int, limit: Int) = page(search(query, "track", offset, limit)["tracks"], ::track)

    override suspend fun getArtistDetails(key: String) = artist(get("artists/${raw(key)}"))

    override suspend fun getArtistAlbums(key: String, offset: Int, limit: Int) = page(get("artists/${raw(key)}/albums?offset=$offset&limit=$limit"), ::album)

    override suspend fun getArtistTopTracks(key: String) = get("artists/${raw(key)}/top-tracks").arr("tracks").map(::track)

    /**
     * Each related artist becomes a Track carrying only its artist key and name.
     */
    override suspend fun getRelatedArtists(key: String) =
        get("artists/${raw(key)}/related-artists").arr("artists").map { Track("spotify:artist:${it.str("id")}", it.str("name").orEmpty()) }

    override suspend fun getAlbumDetails(key: String) = album(get("albums/${raw(key)}"))

    override suspend fun getAlbumTracks(key: String, offset: Int, limit: Int) = page(get("albums/${raw(key)}/tracks?offset=$offset&limit=$limit"), ::track)

    override suspend fun getTrack(key: String) = track(get("tracks/${raw(key)}"))

    /**
     * Null when either external_ids or its isrc is absent.
     */
    override suspend fun getTrackIsrc(key: String) = (get("tracks/${raw(key)}")["external_ids"] as? JsonObject)?.str("isrc")
}
