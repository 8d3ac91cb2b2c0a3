/*
 * Wraps the iTunes Search API as a MetadataSource. Each public method builds a search or lookup
 * path, and fetch adds the country parameter, requests it through HttpFetcher and returns the
 * parsed "results" array. The toTrackResult, toAlbum and toArtist helpers map those JSON objects
 * into shared models whose ids take the form "itunes:<kind>:<number>". Search results are paged
 * with an estimated total. Artist albums and album tracks are fetched whole and sliced locally,
 * and single lookups take the first result or throw NotFoundException.
 */
package unnamed

import kotlinx.serialization.json.JsonObject

/**
 * iTunes Search API provider. [country] is sent as the `country` parameter of every request.
 */
class ITunesProvider(
    private val http: HttpFetcher,
    private val country: String,
) : MetadataSource {
    override val id: String get() = "itunes"
    private val baseUrl = "https://itunes.apple.com"

    override suspend fun searchRecordings(query: String, offset: Int, limit: Int): TrackPage<TrackResult> {
        // Paging figures come from the full response before only "song" rows are kept, so total
        // and next follow the raw row count, not the number of items returned.
        val response = fetch("/search?term=${query.urlEncode()}&entity=song&limit=$limit&offset=$offset")
        val raw = page(response, offset, limit)
        return TrackPage(offset = offset, total = raw.total, next = raw.next, items = response.filter { it.getString("kind") == "song" }.map { it.toTrackResult() })
    }

    override suspend fun searchAlbums(query: String, offset: Int, limit: Int): TrackPage<Album> {
        val response = fetch("/search?term=${query.urlEncode()}&entity=album&limit=$limit&offset=$offset")
        return page(response.map { it.toAlbum() }, offset, limit)
    }

    override suspend fun searchArtists(query: String, offset: Int, limit: Int): TrackPage<Artist> {
        val response = fetch("/search?term=${query.urlEncode()}&entity=musicArtist&limit=$limit&offset=$offset")
        return page(response.map { it.toArtist() }, offset, limit)
    }


    /**
     * Joins artist and name into one search term and returns only the items of the first page.
     */
    override suspend fun searchTrack(name: String, artist: String, limit: Int): List<TrackResult> =
        searchRecordings("$artist $name", 0, limit).items

    /** A page produced without a known total still needs a finite total for paging. */
    private fun <T> page(items: List<T>, offset: Int, requested: Int): TrackPage<T> {
        // The API gives no total, so a full page adds one to signal more. For example, offset 20,
        // requested 10 and 10 items give total 31 and next 30, while 4 items give total 24 and
        // next null.
        val total = offset + items.size + if (items.size >= requested) 1 else 0
        return TrackPage(offset = offset, total = total, next = if (items.size < requested) null else offset + requested, items = items)
    }

    override suspend fun getArtist(id: String): Artist = fetch("/lookup?id=${id.urlEncode()}").firstOrThrow("artist", id).toArtist()
    override suspend fun getAlbum(id: String): Album = fetch("/lookup?id=${id.urlEncode()}").firstOrThrow("album", id).toAlbum()
    override suspend fun getTrack(id: String): TrackResult =
        fetch("/lookup?id=${id.urlEncode()}").firstOrThrow("track", id).toTrackResult()

    override suspend fun fetchArtistAlbums(id: String, offset: Int, limit: Int): TrackPage<Album> {
        // The whole lookup is fetched on every call, and sorting by id keeps the order the same
        // across calls so that offset slicing stays consistent.
        val all = fetch("/lookup?id=${id.urlEncode()}&entity=album")
            .filter { it.getString("wrapperType") == "collection" }
            .map { it.toAlbum() }
            .sortedBy { it.id }
        val prior = all.drop(offset)
        val items = prior.take(limit)
        return RangeUtils.page(items, offset, all.size, limit)
    }

    override suspend fun getAlbumTracks(id: String, offset: Int, limit: Int): TrackPage<TrackResult> {
        // Only rows whose kind is "song" are kept, and their response order is preserved before
        // slicing.
        val all = fetch("/lookup?id=${id.urlEncode()}&entity=song")
            .filter { it.getString("kind") == "song" }
            .map { it.toTrackResult() }
        val prior = all.drop(offset)
        val items = prior.take(limit)
        return RangeUtils.page(items, offset, all.size, limit)
    }

    // --- helpers ---
    private suspend fun fetch(path: String): List<JsonObject> {
        // Chooses '&' when the path already has a query string, so every request ends with exactly
        // one country parameter.
        val separator = if ('?' in path) '&' else '?'
        val url = "$baseUrl$path${separator}country=${country.urlEncode()}"
        val response = http.fetch(url)
        // A 404 becomes NotFoundException tagged with the provider id and the requested path. Any
        // other status goes on to JSON parsing.
        if (response.status == 404) throw NotFoundException(id, path)
        return JsonAccessors.getArray(JsonAccessors.parseObject(id, response.body), "results")
    }

    /**
     * Lookups return a list, and an empty one is reported as not found, naming the kind and the
     * requested id.
     */
    private fun List<JsonObject>.firstOrThrow(kind: String, sourceId: String): JsonObject =
        firstOrNull() ?: throw NotFoundException(id, "$kind $sourceId")

    private fun JsonObject.toTrackResult(): TrackResult =
        TrackResult(
            track = Track(
                id = uid("track", getLong("trackId")),
                title = getString("trackName").orEmpty(),
                durationMs = getLong("trackTimeMillis") ?: 0L,
                artists = listOf(ArtistCredit(uid("artist", getLong("artistId")), getString("artistName").orEmpty())),
                album = getLong("collectionId")?.let {
                    // An album reference is only built when collectionId exists. The optional
                    // 100-pixel artwork becomes at most one cover.
                    AlbumRef(uid("album", it), getString("collectionName").orEmpty(),
                        listOfNotNull(getString("artworkUrl100")?.let { url -> CoverArt(url, 100, 100) }))
                },
                explicit = getString("trackExplicitness") == "explicit",
            ),
            isrc = null,
        )

    private fun JsonObject.toAlbum(): Album =
        Album(
            id = uid("album", getLong("collectionId")),
            title = getString("collectionName").orEmpty(),
            artists = listOf(ArtistCredit(uid("artist", getLong("artistId")), getString("artistName").orEmpty())),
            covers = listOfNotNull(getString("artworkUrl100")?.let { CoverArt(it, 100, 100) }),
            type = "album",
            releaseDate = getString("releaseDate")?.take(10),
            trackCount = getInt("trackCount") ?: 0,
        )

    /**
     * Only the id and name come from the response, and the remaining constructor arguments are
     * fixed values.
     */
    private fun JsonObject.toArtist(): Artist =
        Artist(uid("artist", getLong("artistId")), getString("artistName").orEmpty(), emptyList(), null, null, false)

    /**
     * A missing numeric value is interpolated as the text "null", so such ids still have the same
     * three-part form.
     */
    private fun uid(kind: String, value: Long?) = "itunes:$kind:$value"

    private fun String.urlEncode() = RangeUtils.encode(this)
    private fun JsonObject.getString(key: String) = JsonAccessors.getString(this, key)
    private fun JsonObject.getLong(key: String) = JsonAccessors.getLong(this, key)
    private fun JsonObject.getInt(key: String) = JsonAccessors.getInt(this, key)
}
