/*
 * Adapts the MusicBrainz web service to the MetadataSource interface, with ListenBrainz labs used
 * for similar artists and Cover Art Archive used for image links. Each lookup builds a relative
 * path and sends it through fetchJson, which adds the JSON format flag, calls the main client and
 * turns a 404 into NotFoundException. The parsed objects then go through toArtist, toAlbum or
 * toTrack. Those mappers prefix ids with makeId and take album references and cover links from the
 * first listed release and its release group. searchArtists, searchRecordings, searchAlbums and
 * fetchArtistAlbums let the server do the paging, while getAlbumTracks fetches a whole release and
 * pages it locally.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * client serves every request made through fetchJson, and labsClient is called only by
 * getSimilarArtists with a complete URL.
 */
class MusicBrainzProvider(
    private val client: HttpFetcher,
    labsClient: HttpFetcher,
) : MetadataSource {

    private val labsClient: HttpFetcher = labsClient

    /**
     * This string is separate from the "musicbrainz" literals in makeId, fetchJson and
     * NotFoundException, so changing one leaves the others as they are.
     */
    override val id: String = "musicbrainz"

    /**
     * Only fetchJson prepends this base; the ListenBrainz and cover art bases are joined to full
     * URLs where they are used.
     */
    private val musicBrainzBaseUrl =
        "https://musicbrainz.org/ws/2"
    private val listenBrainzBaseUrl =
        "https://labs.api.listenbrainz.org"
    private val coverArtBaseUrl =
        "https://coverartarchive.org"

    override suspend fun searchArtists(
        query: String,
        offset: Int,
        limit: Int,
    ): TrackPage<Artist> {

        val encodedQuery =
            RangeUtils.encode(query)

        val url =
            "/artist?query=$encodedQuery&dismax=true&limit=$limit&offset=$offset"

        val body = fetchJson(url)

        val artists =
            JsonAccessors.getArray(body, "artists").map(::toArtist)

        // count is the server's total number of hits across all pages, not the size of this page;
        // a missing count gives 0.
        val total =
            JsonAccessors.getInt(body, "count") ?: 0

        return RangeUtils.page(
            artists,
            offset,
            total,
            limit,
        )
    }

    override suspend fun searchTrack(
        title: String,
        artist: String,
        limit: Int,
    ): List<TrackResult> {

        // Backslashes must be escaped before quotes, or the backslash added in front of each quote
        // would be doubled; a"b becomes a\"b, which stays inside the quoted phrase.
        val safeTitle = title
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")

        val safeArtist = artist
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")

        // Both values become quoted phrases that must both match, for example recording:"Hey Jude"
        // AND artist:"The Beatles", and the whole query is encoded once afterwards.
        val luceneQuery =
            "recording:\"$safeTitle\" AND artist:\"$safeArtist\""

        val encodedQuery =
            RangeUtils.encode(luceneQuery)

        val url =
            "/recording?query=$encodedQuery&limit=$limit"

        // No offset or count is used here, so the caller gets at most limit hits as a plain list.
        return JsonAccessors.getArray(fetchJson(url), "recordings").map(::toTrack)
    }

    override suspend fun searchRecordings(
        query: String,
        offset: Int,
        limit: Int,
    ): TrackPage<TrackResult> {

        val encodedQuery =
            RangeUtils.encode(query)

        val url =
            "/recording?query=$encodedQuery&dismax=true&limit=$limit&offset=$offset"

        val body = fetchJson(url)

        val results =
            JsonAccessors.getArray(body, "recordings").map(::toTrack)

        val total =
            JsonAccessors.getInt(body, "count") ?: 0

        return RangeUtils.page(
            results,
            offset,
            total,
            limit,
        )
    }

    override suspend fun getTrack(id: String): TrackResult {

        val rawId =
            RangeUtils.encode(id)

        // The inc list supplies the releases, release groups and ISRCs that toTrack reads for the
        // album reference and isrc.
        val body =
            fetchJson(
                "/recording/$rawId?inc=artist-credits+isrcs+releases+release-groups"
            )

        return toTrack(body)
    }

    override suspend fun findTracksByIsrc(isrc: String): List<TrackResult> {

        return try {

            // This request asks only for artist credits, so the mapped tracks have no album until
            // the first one is reloaded below.
            val body =
                fetchJson(
                    "/isrc/${RangeUtils.encode(isrc)}?inc=artist-credits"
                )

            JsonAccessors.getArray(body, "recordings")
                .map(::toTrack)
                .mapIndexed { index, track ->

                    // The first match is reloaded with its releases and release groups.
                    if (index == 0) {

                        val rawId =
                            TextNormalizer.parseId(track.track.id).rawId

                        // getTrack fetches the full recording, so the first result gets its album
                        // reference and cover options.
                        getTrack(rawId)

                    } else {

                        track
                    }

                }
                .map { it.copy(isrc = isrc) }

        } catch (e: NotFoundException) {

            // A 404 from the ISRC lookup or from the reload of the first match both end here, as
            // an empty list.
            emptyList()
        }
    }

    override suspend fun getArtist(id: String): Artist {

        val body =
            fetchJson(
                "/artist/${RangeUtils.encode(id)}"
            )

        return toArtist(body)
    }

    override suspend fun getArtistTopTracks(id: String): List<TrackResult> {

        return emptyList()
    }

    override suspend fun getSimilarArtists(
        artistId: String,
    ): List<Artist> {

        val encodedArtistId =
            RangeUtils.encode(artistId)

        // The id is encoded before it is joined to the query string; the algorithm value is sent
        // exactly as written.
        val labsUrl =
            "$listenBrainzBaseUrl/similar-artists/json" +
                    "?artist_mbids=$encodedArtistId" +
                    "&algorithm=session_based_days_7500_session_300_contribution_5_threshold_10_limit_100_filter_True_skip_30"

        val response =
            labsClient.fetch(labsUrl)

        // This call skips fetchJson, so a 404 or any other non-200 status gives an empty list
        // instead of an exception.
        if (response.status != 200) {
            return emptyList()
        }

        val items =
            try {
                // The cast sits inside the try, so a body that parses but is not an array also
                // ends in CancellationError, with the original error kept as its cause.
                JsonAccessors.serializer.parseToJsonElement(response.body) as JsonArray
            } catch (e: Throwable) {
                throw CancellationError(
                    artistId,
                    "unreadable answer",
                    e,
                )
            }

        return items
            .let(JsonAccessors::toObjectList)
            .mapNotNull { item ->

                val mbid =
                    JsonAccessors.getString(item, "artist_mbid")
                        ?: return@mapNotNull null

                // Entries that lack either artist_mbid or name are dropped instead of producing
                // blank artists.
                val name =
                    JsonAccessors.getString(item, "name")
                        ?: return@mapNotNull null

                Artist(
                    makeId("artist", mbid),
                    name,
                    emptyList(),
                    null,
                    null,
                    false,
                )
            }
    }

    override suspend fun getAlbum(id: String): Album {

        val release =
            fetchJson(
                "/release-group/${RangeUtils.encode(id)}?inc=artist-credits+releases"
            )

        // Only the first release listed in the release group is used to count tracks.
        val firstRelease =
            JsonAccessors.getArray(release, "releases").firstOrNull()

        val releaseId =
            firstRelease?.let {
                JsonAccessors.getString(it, "id")
            }

        val detailedRelease =
            releaseId?.let {

                // This second request happens only when the first release has an id, so a group
                // with no releases costs one call.
                fetchJson(
                    "/release/${RangeUtils.encode(it)}?inc=recordings"
                )
            }

        // Track counts of all media are added, so two discs with 12 and 10 tracks give 22, and no
        // release gives 0.
        val totalTracks =
            detailedRelease?.let { details ->

                JsonAccessors.getArray(details, "media")
                    .sumOf { media ->

                        JsonAccessors.getInt(media, "track-count") ?: 0
                    }
            } ?: 0

        // trackCount from toAlbum, taken from the group's release listing, is replaced by the sum
        // from the detailed release.
        return toAlbum(release).copy(
            trackCount = totalTracks
        )
    }

    override suspend fun getAlbumTracks(
        id: String,
        offset: Int,
        limit: Int,
    ): TrackPage<TrackResult> {

        val release =
            fetchJson(
                "/release-group/${RangeUtils.encode(id)}?inc=artist-credits+releases"
            )

        val firstRelease =
            JsonAccessors.getArray(release, "releases").firstOrNull()

        val releaseId =
            firstRelease?.let {
                JsonAccessors.getString(it, "id")
            } ?: return TrackPage(offset, 0, null, emptyList())

        val album =
            fetchJson(
                "/release/${RangeUtils.encode(releaseId)}?inc=recordings+artist-credits+isrcs"
            )

        // Every track gets the same album reference, built from the release group's id and title
        // rather than from the release.
        val albumRef =
            AlbumRef(
                makeId("album", id),
                JsonAccessors.getString(release, "title") ?: "",
                buildCoverArtOptions(id),
            )

        val releaseTracks =
            JsonAccessors.getArray(album, "media")
                .flatMap { media -> JsonAccessors.getArray(media, "tracks") }
                .mapNotNull { trackJson ->

                    val recordingJson =
                        JsonAccessors.getObject(trackJson, "recording")
                            ?: return@mapNotNull null

                    toTrack(recordingJson).let { track ->

                        val trackName =
                            JsonAccessors.getString(trackJson, "title")
                                ?: track.track.title

                        track.copy(
                            track = track.track.copy(
                                title = trackName,
                                album = albumRef,
                            )
                        )
                    }
                }

        // The release returns all its tracks at once, so paging is done here: with 25 tracks,
        // offset 20 and limit 10, five tracks are returned with total 25.
        return RangeUtils.page(
            releaseTracks
                .drop(offset)
                .take(limit),

            offset,
            releaseTracks.size,
            limit,
        )
    }

    override suspend fun searchAlbums(
        query: String,
        offset: Int,
        limit: Int,
    ): TrackPage<Album> {
        val encodedQuery =
            RangeUtils.encode(query)

        val url =
            "/release-group?query=$encodedQuery&dismax=true&limit=$limit&offset=$offset"

        val body = fetchJson(url)

        val albums =
            JsonAccessors.getArray(body, "release-groups").map(::toAlbum)

        val total =
            JsonAccessors.getInt(body, "count") ?: 0

        return RangeUtils.page(
            albums,
            offset,
            total,
            limit,
        )
    }

    override suspend fun fetchArtistAlbums(
        artistId: String,
        offset: Int,
        limit: Int,
    ): TrackPage<Album> {

        val encodedArtistId =
            RangeUtils.encode(artistId)

        // Only album, single and ep group types are requested, joined with pipes in one type
        // parameter.
        val body =
            fetchJson(
                "/release-group" +
                        "?artist=$encodedArtistId" +
                        "&type=album|single|ep" +
                        "&limit=$limit" +
                        "&offset=$offset"
            )

        // Sorting runs after the server has cut the page, so it orders only this page, newest
        // first; groups without a date sort as empty strings and land last.
        val albums =
            JsonAccessors.getArray(body, "release-groups")
                .map(::toAlbum)
                .sortedByDescending { it.releaseDate ?: "" }

        // This request uses the artist parameter instead of a search query, and the total is read
        // from release-group-count rather than count.
        val total =
            JsonAccessors.getInt(body, "release-group-count") ?: 0

        return RangeUtils.page(
            albums,
            offset,
            total,
            limit,
        )
    }

    // A missing resource is reported as NotFoundException.
    private suspend fun fetchJson(
        path: String,
    ): JsonObject {

        // The format flag joins with & when the path already has a query, so /artist/x becomes
        // /artist/x?fmt=json and /recording?query=a becomes /recording?query=a&fmt=json.
        val separator =
            if ('?' in path) {
                '&'
            } else {
                '?'
            }

        val response =
            client.fetch(
                "$musicBrainzBaseUrl$path${separator}fmt=json"
            )

        // Only 404 is checked here; every other status goes on to parseObject with its body.
        if (response.status == 404) {
            throw NotFoundException("musicbrainz", path)
        }

        return JsonAccessors.parseObject(
            "musicbrainz",
            response.body,
        )
    }

    /**
     * For example, kind album and raw id abc give musicbrainz:album:abc.
     */
    private fun makeId(
        kind: String,
        rawId: String,
    ) =
        "musicbrainz:$kind:$rawId"

    private fun parseArtistCredits(
        element: JsonObject,
    ): List<ArtistCredit> =

        JsonAccessors.getArray(element, "artist-credit")

            .mapNotNull { credit ->

                val artist =
                    JsonAccessors.getObject(credit, "artist")
                        ?: return@mapNotNull null

                // The name as printed on the credit is preferred over the artist's own name;
                // credits without an artist object are dropped.
                ArtistCredit(
                    id = makeId(
                        "artist",
                        JsonAccessors.getString(artist, "id") ?: "",
                    ),

                    name = JsonAccessors.getString(credit, "name")
                        ?: JsonAccessors.getString(artist, "name")
                        ?: "",
                )
            }

    /**
     * Three square URLs are built, 250, 500 and 1200 pixels, from the release-group id alone,
     * without asking whether any art exists.
     */
    private fun buildCoverArtOptions(
        rawReleaseGroupId: String,
    ): List<CoverArt> =

        listOf(250, 500, 1200).map { size ->

            CoverArt(
                url = "$coverArtBaseUrl/release-group/$rawReleaseGroupId/front-$size",
                width = size,
                height = size,
            )
        }

    private fun toArtist(
        element: JsonObject,
    ): Artist =

        Artist(
            makeId("artist", JsonAccessors.getString(element, "id") ?: ""),
            JsonAccessors.getString(element, "name") ?: "",
            emptyList(),
            null,
            null,
            false,
        )

    private fun toAlbum(
        element: JsonObject,
    ): Album {

        val rawAlbumId =
            JsonAccessors.getString(element, "id") ?: ""

        val firstRelease =
            JsonAccessors.getArray(element, "releases").firstOrNull()

        // The primary type is lowercased, so EP becomes ep, and a group with no type is labeled
        // album.
        return Album(
            id = makeId("album", rawAlbumId),

            title = JsonAccessors.getString(element, "title") ?: "",

            artists = parseArtistCredits(element),

            covers = buildCoverArtOptions(rawAlbumId),

            type =
                JsonAccessors.getString(element, "primary-type")?.lowercase()
                    ?: "album",

            releaseDate =
                JsonAccessors.getString(element, "first-release-date"),

            trackCount =
                firstRelease
                    ?.let { JsonAccessors.getInt(it, "track-count") }
                    ?: 0,
        )
    }

    private fun toTrack(
        element: JsonObject,
    ): TrackResult {

        // Only the first listed release is looked at, so a recording on several releases is tied
        // to that one's release group.
        val firstRelease =
            JsonAccessors.getArray(element, "releases").firstOrNull()

        val releaseGroup =
            firstRelease?.let {
                JsonAccessors.getObject(it, "release-group")
            }

        val releaseGroupId =
            releaseGroup?.let {
                JsonAccessors.getString(it, "id")
            }

        // An album reference is made only when that release group has an id, so a recording with
        // no releases gets a null album.
        val album =
            releaseGroup
                ?.takeIf { releaseGroupId != null }
                ?.let {

                    // The release-group title is used first, then the release title, then an empty
                    // string.
                    AlbumRef(
                        makeId("album", releaseGroupId!!),

                            JsonAccessors.getString(it, "title")
                                ?: firstRelease
                                    ?.let { release ->
                                        JsonAccessors.getString(release, "title")
                                    }
                                .orEmpty(),

                        buildCoverArtOptions(releaseGroupId),
                    )
                }

        val track =
            Track(
                id = makeId(
                    "track",
                    JsonAccessors.getString(element, "id") ?: "",
                ),

                title = JsonAccessors.getString(element, "title") ?: "",

                durationMs =
                    JsonAccessors.getLong(element, "length") ?: 0L,

                artists = parseArtistCredits(element),

                album = album,
            )

        // Only the first string entry of isrcs is kept; entries that are not primitives are
        // skipped, and a missing array gives null.
        val isrc =
            (element["isrcs"] as? JsonArray)
                ?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
                .orEmpty()
                .firstOrNull()

        return TrackResult(
            track = track,
            isrc = isrc,
        )
    }
}
