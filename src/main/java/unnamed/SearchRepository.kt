/*
 * Turns catalogue requests into YouTube Music requests made through the client and parses the JSON
 * replies into the shared track, album, artist and playlist types. Every search method goes
 * through fetchSearchItems, which sends one "search" request, merges items from card shelves, list
 * shelves and two-row items, and removes duplicates by uri. The artist methods share
 * fetchArtistDetails and the album methods share fetchAlbumDetails; each of these makes a single
 * browse call and reads everything from that one reply. Paging happens in memory after a full
 * fetch, and the search pages never give a next offset. The class keeps no state beyond the
 * client, so calls are independent and each one makes a new request.
 */
package unnamed

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Catalogue access backed by YouTube Music. Calls it has no endpoint for
 * return empty results.
 */
class SearchRepository(private val innerTube: YtMusicClient) : RemoteApi, ArtistApi {

    /**
     * Makes one search request and splits the merged items into four pages by result type. Each
     * page holds at most count items and starts at offset 0.
     */
    override suspend fun splitSearchByType(query: String, count: Int): ApiResult {
        val all = fetchSearchItems(query)
        return ApiResult(
            tracks = buildPage(0, count, all.filterIsInstance<SongResult>().map { it.track }),
            artists = buildPage(0, count, all.filterIsInstance<ArtistResult>().map { it.artist }),
            albums = buildPage(0, count, all.filterIsInstance<AlbumResult>().map { it.album }),
            playlists = buildPage(0, count, all.filterIsInstance<PlaylistResult>().map { it.playlist }),
        )
    }

    override suspend fun searchTracks(query: String, offset: Int, count: Int): Pagey<Track> {
        // A later page returns at once without a request. Its total is 0 because the list passed
        // in is empty, so offset 20 gives Pagey(20, 0, null, []).
        if (offset > 0) return buildPage(offset, count, emptyList())
        val all = fetchSearchItems(query)
        return buildPage(offset, count, all.filterIsInstance<SongResult>().map { it.track })
    }

    /**
     * Pages the albums list from fetchArtistDetails, and every call browses the artist again.
     */
    override suspend fun pageSongs(query: String, offset: Int, count: Int): Pagey<Any> {
        val albums = fetchArtistDetails(query).albums
        val page = albums.drop(offset).take(count)
        // next is set only while items remain past this page. With 25 albums, offset 10 and count
        // 10 give items 10 to 19 and next 20. Offset 20 gives 5 items and a null next, because 30
        // is not less than 25.
        val next = if (offset + count < albums.size) offset + count else null
        return Pagey(offset, albums.size, next, page)
    }

    override suspend fun searchAlbums(query: String, offset: Int, count: Int): Pagey<Any> {
        if (offset > 0) return buildPage(offset, count, emptyList())
        val all = fetchSearchItems(query)
        return buildPage(offset, count, all.filterIsInstance<AlbumResult>().map { it.album })
    }

    override suspend fun searchArtists(query: String, offset: Int, count: Int): Pagey<Any> {
        if (offset > 0) return buildPage(offset, count, emptyList())
        val all = fetchSearchItems(query)
        return buildPage(offset, count, all.filterIsInstance<ArtistResult>().map { it.artist })
    }

    override suspend fun searchPlaylists(query: String, offset: Int, count: Int): Pagey<Any> {
        // Only the first page has results; later pages are empty.
        if (offset > 0) return buildPage(offset, count, emptyList())
        val all = fetchSearchItems(query)
        return buildPage(offset, count, all.filterIsInstance<PlaylistResult>().map { it.playlist })
    }

    /**
     * Built from a single artist browse. singles is always empty and each featured track is
     * wrapped with a null second field.
     */
    override suspend fun getArtistPage(query: String): ArtistOverviewResponse {
        val details = fetchArtistDetails(query)
        val artist = details.artist
        return ArtistOverviewResponse(
            header = artist,
            description = details.description,
            artistImages = artist.images,
            featuredTracks = details.tracks.map { TrackRef(it, null) },
            albums = details.albums,
            singles = emptyList(),
            relatedArtists = details.relatedArtists,
        )
    }

    override suspend fun getArtistHeader(query: String): Artist = fetchArtistDetails(query).artist

    /**
     * The album from fetchAlbumDetails is never null here, even though the return type allows it.
     */
    override suspend fun getBrowseTitle(query: String): Album? = fetchAlbumDetails(query).first

    /**
     * Each page fetches and parses the whole album again, then slices the tracks with the same
     * next-offset rule as pageSongs.
     */
    override suspend fun pageAlbumTracks(query: String, offset: Int, count: Int): Pagey<Any> {
        val tracks = fetchAlbumDetails(query).second
        val order = tracks.drop(offset).take(count)
        val next = if (offset + count < tracks.size) offset + count else null
        return Pagey(offset, tracks.size, next, order)
    }

    override suspend fun getTopTracks(query: String): List<Track> = fetchArtistDetails(query).tracks

    override suspend fun getRelatedArtists(query: String): List<Track> =
        fetchArtistDetails(query).relatedArtists.map { Track(it.id, it.name) }

    override suspend fun getUpNextTrack(videoId: String): Track? {
        // The stripped id is used both in the request and to match the renderer; makeId rebuilds
        // the prefixed form for the result.
        val stripped = videoId.strip("track")
        val parser = MusicResponseParser

        // The client context goes in first, so the videoId and isAudioOnly entries replace any
        // context keys with the same names.
        val body = buildJsonObject {
            for ((key, value) in innerTube.clientContext()) put(key, value)
            put("videoId", stripped)
            put("isAudioOnly", true)
        }

        val response = innerTube.postRequest("next", body, emptyMap())
        // The "next" reply can list many panel entries. Only the entry whose videoId equals the
        // requested one is used; if none matches, the method logs and returns null.
        val renderer = parser.findRenderers("playlistPanelVideoRenderer", response)
            .firstOrNull { parser.getString(it, "videoId") == stripped }
            ?: run {
                Log2.e("ytmusic has no track $stripped")
                return null
            }

        val byline = parser.getRuns(parser.getObject(renderer, "longBylineText"))
        val thumbnails = parser.parseThumbnails(parser.getObject(renderer, "thumbnail"))
        val id = parser.makeId("track", stripped)
        val title = parser.getText(parser.getObject(renderer, "title")) ?: ""

        // A missing or unparsable length becomes a duration of 0.
        val durationMs = parser.parseDuration(parser.getText(parser.getObject(renderer, "lengthText"))) ?: 0L

        // When parseArtists finds no credits, the text of the first byline run becomes one artist
        // with an empty uri. With no runs at all, the list stays empty.
        val artists = parser.parseArtists(byline).ifEmpty {
            byline.firstOrNull()?.let { parser.getString(it, "text") }?.let { listOf(ArtistCredit("", it)) } ?: emptyList()
        }

        return Track(
            id = id,
            title = title,
            durationMs = durationMs,
            artists = artists,
            album = parser.findAlbum(byline, thumbnails),
            explicit = parser.isExplicit(renderer),
        )
    }

    override suspend fun getLibraryPage(query: String, offset: Int, count: Int): Pagey<Any> =
        Pagey(offset, 0, null, emptyList())

    override suspend fun getTrending(query: String, count: Int): List<Any> = emptyList()

    override suspend fun getSuggestions(query: String, count: Int): List<Any> = emptyList()

    override suspend fun getMoods(): List<Any> = emptyList()

    override suspend fun getAlbumsPage(query: String, offset: Int, count: Int): Pagey<Any> =
        Pagey(offset, 0, null, emptyList())

    override suspend fun getPlaylists(query: String): List<Any> = emptyList()

    override suspend fun getChartsPage(query: String, offset: Int, count: Int): Pagey<Any> =
        Pagey(offset, 0, null, emptyList())

    override suspend fun getLyrics(query: String): String? = null

    override suspend fun getEmptyResult() {}

    override suspend fun getFeaturedPage(query: String, offset: Int, count: Int): Pagey<Any> =
        Pagey(offset, 0, null, emptyList())

    override suspend fun getQueryPage(query: String, offset: Int, count: Int): Pagey<Any> =
        Pagey(offset, 0, null, emptyList())

    /**
     * Collects search items from three kinds of renderer in one "search" reply. A row is dropped
     * when it lacks the fields needed to classify it.
     */
    private suspend fun fetchSearchItems(query: String): List<MusicItem> {
        val parser = MusicResponseParser
        val body = buildJsonObject {
            for ((key, value) in innerTube.clientContext()) put(key, value)
            put("query", query)
        }
        val response = innerTube.postRequest("search", body, emptyMap())

        // A card needs a first title run that has text, or it is skipped.
        val fromCards = parser.findRenderers("musicCardShelfRenderer", response).mapNotNull { card ->
            val title = parser.getRuns(parser.getObject(card, "title")).firstOrNull() ?: return@mapNotNull null
            val text = parser.getString(title, "text") ?: return@mapNotNull null
            val subtitleRuns = parser.getRuns(parser.getObject(card, "subtitle"))
            val thumbnails = parser.parseThumbnails(parser.getObject(card, "thumbnail"))
            val browse = parser.getBrowseEndpoint(title)
            // A browse endpoint on the title makes a collection result. A watch endpoint with a
            // videoId makes a song, and any other card yields nothing.
            when {
                browse != null -> parser.parseCollection(
                    text, browse.first, browse.second, subtitleRuns, thumbnails,
                )
                parser.getObject(title, "navigationEndpoint")
                    ?.let { parser.getObject(it, "watchEndpoint") }
                    ?.let { parser.getString(it, "videoId") } != null -> {
                    // The !! cannot fail, because the branch condition has just evaluated this
                    // same chain to non-null.
                    val videoId = parser.getObject(title, "navigationEndpoint")
                        ?.let { parser.getObject(it, "watchEndpoint") }
                        ?.let { parser.getString(it, "videoId") }!!
                    val uri = parser.makeId("track", videoId)
                    val texts = subtitleRuns.mapNotNull { parser.getString(it, "text") }
                    // The duration comes from the first subtitle run that parseDuration accepts,
                    // or 0 when none does.
                    val duration = texts.firstNotNullOfOrNull { parser.parseDuration(it) } ?: 0L
                    val artists = parser.parseArtists(subtitleRuns)
                    val album = parser.findAlbum(subtitleRuns, thumbnails)
                    SongResult(Track(uri, text, duration, artists, album))
                }
                else -> null
            }
        }

        val fromShelves = parser.findRenderers("musicShelfRenderer", response).flatMap { shelf ->
            parser.findRenderers("musicResponsiveListItemRenderer", shelf)
                .mapNotNull(parser::parseResponsiveItem)
        }

        val fromChips = parser.parseTwoRowItems(response)

        // distinctBy keeps the first item seen for each uri. Because of this concatenation order,
        // two-row items win over shelf rows, and shelf rows win over cards.
        return (fromChips + fromShelves + fromCards).distinctBy {
            when (it) {
                is SongResult -> it.track.uri
                is AlbumResult -> it.album.uri
                is ArtistResult -> it.artist.uri
                is PlaylistResult -> it.playlist.uri
            }
        }
    }

    /**
     * Builds the artist, top tracks, albums and related artists from a single browse of the
     * stripped id.
     */
    private suspend fun fetchArtistDetails(artistId: String): ArtistDetails {
        val id = artistId.strip("artist")
        val parser = MusicResponseParser

        val response = innerTube.browse(id)
        val header = parser.parseHeader(response)
        val artist = Artist(
            id = parser.makeId("artist", id),
            name = header?.title ?: "",
            images = header?.images ?: emptyList(),
            null,
            null,
            false,
        )

        // Only the first musicShelfRenderer is read for top tracks, and only song rows from it are
        // kept.
        val tracks = parser.findRenderers("musicShelfRenderer", response).firstOrNull()
            ?.let { parser.findRenderers("musicResponsiveListItemRenderer", it) }
            ?.mapNotNull(parser::parseResponsiveItem)
            ?.filterIsInstance<SongResult>()
            ?.map { it.track }
            ?: emptyList()

        val grid = parser.parseTwoRowItems(response)
        // Albums listed without any artist credit are credited to the browsed artist, using its
        // uri and name.
        val albums = grid.filterIsInstance<AlbumResult>()
            .map { it.album }
            .map { album ->
                if (album.artists.isEmpty()) album.copy(artists = listOf(ArtistCredit(artist.uri, artist.name)))
                else album
            }
        // Removes the browsed artist from its own related list.
        val related = grid.filterIsInstance<ArtistResult>()
            .map { it.artist }
            .filter { it.uri != artist.uri }

        return ArtistDetails(
            artist = artist,
            tracks = tracks,
            albums = albums,
            relatedArtists = related,
            description = header?.description,
        )
    }

    /**
     * Browses the album id and returns the album along with its parsed tracks. trackCount is the
     * number of song rows that parsed successfully.
     */
    suspend fun fetchAlbumDetails(albumId: String): Pair<Album, List<Track>> {
        val id = albumId.strip("album")
        val parser = MusicResponseParser

        val response = innerTube.browse(id)
        val header = parser.parseHeader(response)
        val seed = AlbumRef(
            parser.makeId("album", id),
            header?.title ?: "",
            header?.images ?: emptyList(),
        )

        // Rows are gathered under every name in playlistShelfNames. distinct drops equal rows
        // reached through more than one shelf name, so that no track is parsed twice.
        val tracks = parser.playlistShelfNames
            .flatMap { shelf -> parser.findRenderers(shelf, response) }
            .flatMap { parser.findRenderers("musicResponsiveListItemRenderer", it) }
            .distinct()
            .mapNotNull(parser::parseResponsiveItem)
            .filterIsInstance<SongResult>()
            .map { result ->
                val track = result.track
                // Tracks with no album of their own get the album built from the header.
                val album = track.album ?: seed
                // Linked credits win; otherwise fall back to the album header's artists.
                val artists = track.artists.filter { it.uri.isNotEmpty() }
                    .ifEmpty { (header?.artists ?: emptyList()).ifEmpty { track.artists } }
                track.copy(artists = artists, album = album)
            }

        // The first header type, lowercased, becomes the album type only if it is in albumTypes;
        // otherwise the type is "album", so "EP" gives "ep" only when albumTypes lists it. The
        // release date is the first type entry that dateRegex fully matches.
        val types = header?.types ?: emptyList()
        val album = Album(
            id = seed.uri,
            title = seed.name,
            covers = seed.images,
            artists = header?.artists ?: emptyList(),
            type = types.firstOrNull()?.lowercase()
                ?.takeIf { it in parser.albumTypes } ?: "album",
            releaseDate = types.firstOrNull { parser.dateRegex.matches(it) },
            trackCount = tracks.size,
        )
        return Pair<Album, List<Track>>(album, tracks)
    }

    /**
     * Later pages are always empty but still report the full item count. The first page takes up
     * to count items, so 30 items with count 10 give Pagey(0, 30, null, the first 10). next is
     * always null.
     */
    private fun <T> buildPage(offset: Int, count: Int, items: List<T>): Pagey<T> =
        if (offset > 0) Pagey(offset, items.size, null, emptyList())
        else Pagey(0, items.size, null, items.take(count))
}
