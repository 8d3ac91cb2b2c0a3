package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The signed-in Spotify session as the watch's answers (OrpheonQueryHandler) reach it: the web
 * player's client ([spotifyWeb]), the account's Liked Songs and its playlists over the Web API.
 */
class Session(val spotifyWeb: SpotifyWebClient) {
    val likedTracks = LikedTracks(spotifyWeb)
    val playlistApi = PlaylistItems(spotifyWeb)
    val radio = Radio()
    val extras = ServiceExtras(spotifyWeb)

    /** The account's playback on its active device: Spotify Connect's player (AppServices.getApiProvider().playback()). */
    fun controller(): SpotifyPlayerApi.Playback = AppServices.getApiProvider().playback()
}

/** A song as the Web API lists it. */
class WebTrack(
    val uri: String,
    val name: String,
    val durationMs: Long,
    val isPlayable: Boolean,
    val artists: List<WebArtist>,
    val album: WebAlbum?,
)

class WebArtist(val uri: String)

class WebAlbum(val name: String, val images: List<CoverArt>?)

/** A Liked Songs entry. */
class SavedTrack(val track: WebTrack)

/** One page of a list; [nextOffset] is null on the last page. */
class WebPage<T>(val items: List<T>, val nextOffset: Int?)

private const val WEB_API = "https://api.spotify.com/v1/"

/** A page of [path] from [offset]: its items as objects, and where the next page starts. */
private suspend fun SpotifyWebClient.page(path: String, offset: Int, limit: Int): Pair<List<JsonObject>, Int?> {
    val sep = if ('?' in path) '&' else '?'
    val json = fetchJson("$WEB_API$path${sep}offset=$offset&limit=$limit") as? JsonObject ?: return emptyList<JsonObject>() to null
    val items = (json["items"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
    val hasNext = (json["next"] as? JsonPrimitive)?.contentOrNull != null
    return items to if (hasNext && items.isNotEmpty()) offset + items.size else null
}

private fun JsonObject.text(key: String): String = (this[key] as? JsonPrimitive)?.contentOrNull.orEmpty()

private fun webTrack(json: JsonObject): WebTrack {
    val album = json["album"] as? JsonObject
    return WebTrack(
        uri = json.text("uri"),
        name = json.text("name"),
        durationMs = (json["duration_ms"] as? JsonPrimitive)?.longOrNull ?: 0L,
        isPlayable = (json["is_playable"] as? JsonPrimitive)?.booleanOrNull ?: true,
        artists = (json["artists"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>().map { WebArtist(it.text("uri")) },
        album = album?.let { a ->
            WebAlbum(a.text("name"), (a["images"] as? JsonArray)?.filterIsInstance<JsonObject>()?.map { CoverArt(it.text("url")) })
        },
    )
}

/** The account's Liked Songs (me/tracks). */
class LikedTracks(private val web: SpotifyWebClient) {
    suspend fun page(offset: Int, limit: Int): WebPage<SavedTrack> {
        val (items, next) = web.page("me/tracks", offset, limit)
        return WebPage(items.mapNotNull { (it["track"] as? JsonObject)?.let { t -> SavedTrack(webTrack(t)) } }, next)
    }
}

/** A playlist's songs, and the account's library. */
class PlaylistItems(private val web: SpotifyWebClient) {
    /** The songs of playlist [contextUri] (spotify:playlist:ID, or an album of the library, spotify:album:ID) from [offset]. */
    suspend fun items(contextUri: String, offset: Int, limit: Int): WebPage<WebTrack> {
        // An album's songs come unwrapped, at most 50 a page.
        val album = contextUri.startsWith("spotify:album:")
        val path = (if (album) "albums/" else "playlists/") + "${contextUri.substringAfterLast(':')}/tracks"
        val (items, next) = web.page(path, offset, if (album) minOf(limit, 50) else limit)
        return WebPage(items.mapNotNull { (if (album) it else it["track"] as? JsonObject)?.let(::webTrack) }, next)
    }

    /** The songs of playlist [contextUri] from [offset], as a page of catalog tracks. */
    suspend fun fetchPage(contextUri: String, offset: Int, limit: Int): PlaylistPage = PlaylistPage(items(contextUri, offset, limit))

    /** The saved playlists and albums, as the library tab lists them (Liked Songs and folders left out). */
    suspend fun fetchLibrary(): List<com.music.spotui.data.entity.LibraryEntry> =
        ArtistRepository(ServiceLocator.context()).library().filter { it.uri != "spotify:collection:tracks" && !it.isFolder }
}

/** A page of a playlist's songs. */
class PlaylistPage(private val page: WebPage<WebTrack>) {
    /** The page's songs as catalog tracks (their ids are their uris). */
    fun activity(): List<Track> = page.items.map { t ->
        Track(t.uri, t.name, t.durationMs, t.artists.map { ArtistCredit(it.uri, "") }, playable = t.isPlayable)
    }
}

/** Song radio: the mix playlist Spotify makes from a seed. */
class Radio {
    /** The uri of [seedUri]'s radio (its mix playlist); null when the seed has none. */
    suspend fun fetchRadioUri(seedUri: String): String? =
        ServiceLocator.artistRepository().lookup(seedUri)?.let { "spotify:playlist:$it" }
}

private const val COLLECTION = "https://spclient.wg.spotify.com/collection/v2/"

/**
 * The account's collection sets besides its library (the session's extras): "ignoreinrecs" holds the
 * songs left out of the taste profile, "artistban" the banned artists.
 */
class ServiceExtras(private val web: SpotifyWebClient) {
    /** Whether each of [uris] is in [set], in their order. */
    suspend fun call(set: String, uris: List<String>): List<Boolean> {
        val body = buildJsonObject {
            put("set", set)
            put("items", buildJsonArray { uris.forEach { add(JsonPrimitive(it)) } })
        }
        val (status, text) = web.requestWithDefaults("POST", COLLECTION + "contains", body.toString())
        if (status != 200) throw HttpStatusException(status, text.take(200))
        val found = (PlayerBridge.json.parseToJsonElement(text) as JsonObject)["found"] as JsonArray
        return found.map { (it as JsonPrimitive).booleanOrNull == true }
    }

    /** Puts [uris] in [set], or takes them off it when [removed]. */
    suspend fun write(set: String, uris: List<String>, removed: Boolean) {
        val body = buildJsonObject {
            put("set", set)
            put("items", buildJsonArray { uris.forEach { add(buildJsonObject { put("uri", it); put("is_removed", removed) }) } })
        }
        val (status, text) = web.requestWithDefaults("POST", COLLECTION + "write", body.toString())
        if (status != 200) throw HttpStatusException(status, text.take(200))
    }

    companion object {
        const val IGNORE_IN_RECS = "ignoreinrecs"
        const val ARTIST_BAN = "artistban"
    }
}
