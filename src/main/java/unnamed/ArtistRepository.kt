package unnamed

import android.content.Context
import app.revera.R
import com.music.spotui.data.entity.AlbumsModel
import com.music.spotui.data.entity.ArtistOverviewModel
import com.music.spotui.data.entity.ArtistTrackUi
import com.music.spotui.data.entity.ArtistsModel
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.LibraryEntry
import com.music.spotui.data.entity.PodcastModel
import com.music.spotui.data.entity.SearchResults
import com.music.spotui.data.entity.SongsModel
import java.net.URLEncoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

/** The Spotify data layer as the account's loaders name it. */
typealias AccountRepository = ArtistRepository

/**
 * The Spotify data layer: the signed-in account's library, pages and artists, loaded from the
 * Web API through the web player's client (AppServices.spotifyClient). Without a sign-in every
 * load throws TokenException.
 */
class ArtistRepository(@JvmField val context: Context) {
    companion object {
        /** The artist page shown now and its uri; the token of its next page. */
        @JvmField
        @Volatile
        var current: Any? = null

        @JvmField
        @Volatile
        var lastArtistUri: String? = null

        @JvmField
        @Volatile
        var artistToken: String? = null

        /** The artist being loaded; the artists waiting for their load; the loaded ones by uri. */
        @JvmField
        @Volatile
        var activeArtist: Any? = null

        @JvmField
        val pendingArtists: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

        @JvmField
        val cachedArtists: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

        private const val API = "https://api.spotify.com/v1/"

        /** The signed-in account as the Web API's "me" read it last, and each account read by its id (ClearCacheAfter empties them). */
        @JvmField
        @Volatile
        var cachedAccount: SpotifyAccount? = null

        @JvmField
        val cachedAccounts: MutableMap<String, SpotifyAccount> = java.util.concurrent.ConcurrentHashMap()

        /** Each library folder's entries as they were read last, by the folder's uri (libraryFolderFlow). */
        @JvmField
        val folderCache: MutableMap<String, List<LibraryEntry>> = java.util.concurrent.ConcurrentHashMap()

        /** An account's picture from its images: the widest, "" when it has none. */
        @JvmStatic
        fun describe(images: List<ImageSource>): String = images.maxByOrNull { it.width }?.url ?: ""
    }

    /** Whether a Spotify account is signed in and the web player's client can ask for its data. */
    fun hasValidSession(): Boolean = AppServices.spotifyClient != null && isLoggedIn()

    /** What a page shows when no account is signed in. */
    fun sessionError(): String = context.getString(R.string.metadata_signed_out)

    /** Whether the Spotify session has an account signed in. */
    fun isLoggedIn(): Boolean = SpotifyIntegration.isInitialized() && SpotifyIntegration.session.account.state.value.id.isNotEmpty()

    /** The active account's user name, "" when it is not known. */
    fun currentUserName(): String = ApiProvider.signInController.accountStore.accountState.value.active?.name.orEmpty()

    /**
     * The user's library: liked songs first, then the top level of the rootlist (its folders, the
     * playlists no folder holds, the saved albums; pinned ones first), then the playlists its
     * folders hold (LibraryCache.inFolders: the library screen's top level leaves them out); else
     * the saved playlists and albums as the Web API lists them.
     */
    suspend fun library(): List<LibraryEntry> {
        val liked = LibraryEntry("liked-songs", context.getString(R.string.collection_liked_songs_title), "", "", true, uri = "spotify:collection:tracks")
        val account = accountId()
        val saved = savedEntries()
        val top = runCatching { libraryLevel("", saved) }.getOrNull()
        val nested = if (top == null) emptyList() else top.map { it.uri }.toSet().let { shown -> saved.filter { it.uri !in shown } }
        // A read for the account before, answered after another signed in, keeps none of its folders.
        if (accountId() == account) LibraryCache.inFolders = nested.map { it.uri }.toSet()
        // What the phone removed shows gone before Spotify has taken it (PlaybackController.setTrackLiked).
        return (listOf(liked) + (top ?: saved) + nested).filter { PlaybackController.availabilityCache[it.uri] != false }
    }

    private suspend fun savedEntries(): List<LibraryEntry> {
        val playlists = pages("me/playlists?limit=50").map { playlistEntry(it) }
        val albums = pages("me/albums?limit=50").mapNotNull { it.obj("album") }.map { album ->
            LibraryEntry(album.str("id"), album.str("name"), artistNames(album), image(album), false, uri = album.str("uri"), artists = artistNames(album))
        }
        return playlists + albums
    }

    /**
     * One level of the library's rootlist (the GQL libraryV3; "" its top, else a folder's uri) in
     * its order: each saved entry as [saved] has it, marked pinned or not; a folder an entry of its
     * own (isFolder, folderUri its uri).
     */
    private suspend fun libraryLevel(folderUri: String, saved: List<LibraryEntry>): List<LibraryEntry> {
        val variables = JsonObject(mapOf("folderUri" to JsonPrimitive(folderUri), "offset" to JsonPrimitive(0), "limit" to JsonPrimitive(200)))
        val answer = SpotifyIntegration.client.operations.request("libraryV3", variables) as JsonObject
        val byUri = saved.associateBy { it.uri }
        return answer.obj("data")?.obj("me")?.obj("libraryV3").items().mapNotNull { row ->
            val item = row.obj("item") ?: return@mapNotNull null
            val uri = item.str("_uri")
            val data = item.obj("data")
            if (data?.str("__typename") == "Folder") {
                LibraryEntry(uri.substringAfterLast(':'), data.str("name"), "", "", false, uri = uri, isFolder = true, folderUri = uri, pinned = row.bool("pinned"))
            } else {
                byUri[uri]?.copy(pinned = row.bool("pinned"))
            }
        }
    }

    /** Pins [uri] in the library, or unpins it (GQL pinLibraryItem / unpinLibraryItem). */
    suspend fun setPinned(uri: String, pinned: Boolean) {
        val variables = JsonObject(mapOf("uris" to JsonArray(listOf(JsonPrimitive(uri)))))
        SpotifyIntegration.client.operations.request(if (pinned) "pinLibraryItem" else "unpinLibraryItem", variables)
    }

    /** Moves [uri] into the folder [folderUri], or to the top level for "" (GQL moveLibraryItems). */
    suspend fun moveToFolder(uri: String, folderUri: String) {
        val variables = JsonObject(mapOf("uris" to JsonArray(listOf(JsonPrimitive(uri))), "folderUri" to JsonPrimitive(folderUri)))
        SpotifyIntegration.client.operations.request("moveLibraryItems", variables)
    }

    /** Deletes the library folder [folderUri]; what it held stays saved, a level up (GQL deleteLibraryFolder). */
    suspend fun deleteFolder(folderUri: String) {
        SpotifyIntegration.client.operations.request("deleteLibraryFolder", JsonObject(mapOf("folderUri" to JsonPrimitive(folderUri))))
    }

    /** The entries of the levels read last, by uri (toLibraryEntry). */
    private val levelEntries = java.util.concurrent.ConcurrentHashMap<String, LibraryEntry>()

    /** Whether the account can read its library (libraryFolderFlow). */
    fun isAuthenticated(): Boolean = hasValidSession()

    /** What a folder page shows when it can't be read signed out. */
    fun lastApiError(): String = sessionError()

    /** The uris a library folder holds, in its order ([filter] ALL: every kind). */
    suspend fun getPlaylistItemsFolder(folderUri: String, filter: LibraryFilter): List<String> {
        val level = libraryLevel(folderUri, savedEntries())
        for (entry in level) levelEntries[entry.uri] = entry
        return level.map { it.uri }
    }

    /** The entry of a uri the last folder read named; null when it named none. */
    fun toLibraryEntry(gid: String): LibraryEntry? = levelEntries[gid]

    /** Songs, artists, albums, playlists, shows and episodes for [query]. */
    suspend fun search(query: String): SearchResults {
        val q = URLEncoder.encode(query, "UTF-8")
        val json = get("search?q=$q&type=track,artist,album,playlist,show,episode&limit=10") ?: return SearchResults()
        return SearchResults(
            songs = json.obj("tracks").items().map { toSongsModel(it) },
            artists = json.obj("artists").items().map { toArtistsModel(it) },
            albums = json.obj("albums").items().map { toAlbumsModel(it) },
            playlists = json.obj("playlists").items().map { playlistEntry(it) },
            shows = json.obj("shows").items().map { toPodcastModel(it) },
            episodes = json.obj("episodes").items().map { toEpisode(it, it.obj("show")) },
        )
    }

    /** The search, its results handed to [onResult] as they come (one answer here). */
    suspend fun search(query: String, onResult: (SearchResults) -> Unit) {
        onResult(search(query))
    }

    /** The account's liked songs, every page, as the "liked" page. */
    suspend fun likedSongs(): ContextPageModel {
        val tracks = pages("me/tracks?limit=50").mapNotNull { it.obj("track") }.map { toSongsModel(it) }
        return ContextPageModel(
            "spotify:collection:tracks",
            "liked",
            context.getString(R.string.collection_liked_songs_title),
            tracks.firstOrNull()?.coverUri ?: "",
            tracks = tracks,
        )
    }

    /** An album page; [id] is its bare id or ends with it ("al:id", "spotify:album:id"); null when there is none. */
    suspend fun album(id: String): ContextPageModel? {
        val albumId = id.substringAfterLast(':')
        val album = get("albums/$albumId") ?: return null
        val items = album.obj("tracks").items() + nextPages(album.obj("tracks")?.str("next"))
        val tracks = items.map { toSongsModel(it, album) }
        return ContextPageModel(
            album.str("uri"),
            "album",
            album.str("name"),
            image(album),
            ownerName = artistNames(album),
            ownerUri = album.arr("artists").firstOrNull()?.str("uri") ?: "",
            metaLine = album.str("release_date").take(4),
            explicit = tracks.any { it.explicit },
            tracks = tracks,
        )
    }

    /** A playlist page; [id] as for [album]; null when there is none. */
    suspend fun playlist(id: String): ContextPageModel? {
        val playlistId = id.substringAfterLast(':')
        val playlist = get("playlists/$playlistId") ?: return null
        val items = playlist.obj("tracks").items() + nextPages(playlist.obj("tracks")?.str("next"))
        val tracks = items.mapNotNull { it.obj("track") }.map { track ->
            // A row is known by its item's uri, as PlaylistApi.moveItems finds it on the playlist.
            (if (track.str("type") == "episode") toEpisode(track, track.obj("show")) else toSongsModel(track)).copy(rowUid = track.str("uri"))
        }
        val owner = playlist.obj("owner")
        return ContextPageModel(
            playlist.str("uri"),
            "playlist",
            playlist.str("name"),
            image(playlist),
            ownerName = owner?.str("display_name") ?: "",
            ownerUri = owner?.str("uri") ?: "",
            tracks = tracks,
            description = playlist.str("description"),
        )
    }

    /** An artist: its top tracks, releases and related artists. */
    suspend fun artistOverview(name: String, id: String): ArtistOverviewModel {
        val artistId = id.substringAfterLast(':')
        val artist = get("artists/$artistId") ?: throw IllegalStateException("no artist $artistId")
        val top = get("artists/$artistId/top-tracks?market=from_token")?.arr("tracks").orEmpty()
        val releases = get("artists/$artistId/albums?include_groups=album,single&limit=20").items()
        val appearsOn = get("artists/$artistId/albums?include_groups=appears_on&limit=20").items()
        val related = get("artists/$artistId/related-artists")?.arr("artists").orEmpty()
        val images = artist.arr("images")
        return ArtistOverviewModel(
            id = artistId,
            name = artist.str("name").ifBlank { name },
            monthlyListeners = artist.obj("followers")?.long("total"),
            headerImage = images.firstOrNull()?.str("url") ?: "",
            avatarImage = images.lastOrNull()?.str("url") ?: "",
            topTracks = top.map { ArtistTrackUi(toSongsModel(it)) },
            popularReleases = releases.map { toAlbumsModel(it) },
            appearsOn = appearsOn.map { toAlbumsModel(it) },
            relatedArtists = related.map { toArtistsModel(it) },
        )
    }

    /** The artists the account follows. */
    suspend fun artists(): List<ArtistsModel> {
        val artists = ArrayList<JsonObject>()
        var next: String? = API + "me/following?type=artist&limit=50"
        while (next != null) {
            val page = fetch(next)?.obj("artists") ?: break
            artists += page.items()
            next = page.str("next").ifBlank { null }
        }
        return artists.map { toArtistsModel(it) }
    }

    /** A show's episodes, newest first; each episode's album is the show's name. */
    suspend fun showEpisodes(id: String): List<SongsModel> {
        val showId = id.substringAfterLast(':')
        val show = get("shows/$showId") ?: return emptyList()
        val items = show.obj("episodes").items() + nextPages(show.obj("episodes")?.str("next"))
        return items.map { toEpisode(it, show) }
    }

    /** The podcasts row of the library: "new episodes" first, then the saved shows ("show:<id>"). */
    suspend fun podcasts(): Result<List<LibraryEntry>> = runCatching {
        val shows = pages("me/shows?limit=50").mapNotNull { it.obj("show") }.map { show ->
            LibraryEntry("show:" + show.str("id"), show.str("name"), show.str("publisher"), image(show), false, uri = show.str("uri"))
        }
        listOf(LibraryEntry("new-episodes", context.getString(R.string.aa_new_episodes), "", "", false)) + shows
    }

    /** The signed-in account's uri ("spotify:user:<id>"), as its own playlists name their owner. */
    suspend fun ownUri(): String = get("me")?.str("uri") ?: ""

    /** Makes a private playlist named [name] in the account's library; its id. */
    suspend fun createPlaylist(name: String): String {
        val client = AppServices.spotifyClient ?: throw TokenException("not signed in")
        val body = JsonObject(mapOf("name" to JsonPrimitive(name), "public" to JsonPrimitive(false))).toString()
        val (status, text) = client.requestWithDefaults("POST", API + "me/playlists", body)
        if (status !in 200..299) throw IllegalStateException("create playlist: HTTP $status")
        return (kotlinx.serialization.json.Json.parseToJsonElement(text) as JsonObject).str("id")
    }

    /** What LoadListState loads for the library's Podcasts chip: [podcasts]. */
    suspend fun loadItems(): Result<List<LibraryEntry>> = podcasts()

    /** The latest episodes of the saved shows, newest first. */
    suspend fun newEpisodes(): List<SongsModel> {
        val shows = pages("me/shows?limit=50").mapNotNull { it.obj("show") }
        val episodes = shows.flatMap { show ->
            get("shows/${show.str("id")}/episodes?limit=5").items().map { it to show }
        }
        return episodes.sortedByDescending { it.first.str("release_date") }.map { (episode, show) -> toEpisode(episode, show) }
    }

    /**
     * What the account played lately, one item per context (album, playlist, artist, liked songs,
     * show), newest first; a track played outside any context is a TRACK item.
     */
    suspend fun recentlyPlayed(): List<RecentItem> {
        val played = get("me/player/recently-played?limit=50").items()
        val seen = HashSet<String>()
        val items = ArrayList<RecentItem>()
        for (entry in played) {
            val track = entry.obj("track") ?: continue
            val playedAt = entry.str("played_at")
            val contextJson = entry.obj("context")
            val type = contextJson?.str("type") ?: ""
            val uri = if (type == "collection") "spotify:collection:tracks" else contextJson?.str("uri") ?: track.str("uri")
            if (!seen.add(uri)) continue
            val id = uri.substringAfterLast(':')
            val item = when (type) {
                "album" -> track.obj("album")?.let { RecentItem(uri, ContentType.ALBUM, it.str("name"), artistNames(it), images(it), playedAt) }
                "playlist" -> get("playlists/$id?fields=name,images,owner(display_name)")?.let {
                    RecentItem(uri, ContentType.PLAYLIST, it.str("name"), it.obj("owner")?.str("display_name"), images(it), playedAt)
                }
                "artist" -> get("artists/$id")?.let { RecentItem(uri, ContentType.ARTIST, it.str("name"), null, images(it), playedAt) }
                "show" -> get("shows/$id")?.let { RecentItem(uri, ContentType.SHOW, it.str("name"), it.str("publisher"), images(it), playedAt) }
                "collection" -> RecentItem(uri, ContentType.COLLECTION, context.getString(R.string.collection_liked_songs_title), null, emptyList(), playedAt)
                else -> RecentItem(uri, ContentType.TRACK, track.str("name"), artistNames(track), track.obj("album")?.let { images(it) }.orEmpty(), playedAt)
            }
            item?.let { items += it }
        }
        return items
    }

    /** The id of the mix playlist made from [seed] (a track, artist, album or playlist uri); null when there is none. */
    suspend fun lookup(seed: String): String? {
        val client = AppServices.spotifyClient ?: throw TokenException("not signed in")
        val json = client.fetchJson("https://spclient.wg.spotify.com/inspiredby-mix/v2/seed_to_playlist/$seed?response-format=json") as? JsonObject
        return json?.arr("mediaItems")?.firstOrNull()?.str("uri")?.substringAfterLast(':')?.ifBlank { null }
    }

    private suspend fun fetch(url: String): JsonObject? {
        val client = AppServices.spotifyClient ?: throw TokenException("not signed in")
        return client.fetchJson(url) as? JsonObject
    }

    private suspend fun get(path: String): JsonObject? = fetch(API + path)

    /** Every item of a paged list, following its "next" links. */
    private suspend fun pages(path: String): List<JsonObject> {
        val first = get(path) ?: return emptyList()
        return first.items() + nextPages(first.str("next"))
    }

    private suspend fun nextPages(next: String?): List<JsonObject> {
        val items = ArrayList<JsonObject>()
        var url = next?.ifBlank { null }
        while (url != null) {
            val page = fetch(url) ?: break
            items += page.items()
            url = page.str("next").ifBlank { null }
        }
        return items
    }

    private fun toSongsModel(track: JsonObject, album: JsonObject? = track.obj("album")): SongsModel {
        val id = track.str("id")
        return SongsModel(
            ("track:$id").hashCode() and 0x7fffffff,
            track.str("name"),
            album?.str("name") ?: "",
            artistNames(track),
            album?.let { image(it) } ?: "",
            track.str("uri"),
            id,
            explicit = track.bool("explicit"),
            durationMs = track.long("duration_ms") ?: 0L,
            albumId = album?.str("id") ?: "",
            playable = track["is_playable"]?.let { (it as? JsonPrimitive)?.booleanOrNull } ?: true,
            artistIds = track.arr("artists").map { it.str("id") },
            releaseDate = album?.str("release_date") ?: "",
        )
    }

    /** An episode row: no track id; its album is the show's name and its singer the publisher. */
    private fun toEpisode(episode: JsonObject, show: JsonObject?): SongsModel = SongsModel(
        ("episode:" + episode.str("id")).hashCode() and 0x7fffffff,
        episode.str("name"),
        show?.str("name") ?: "",
        show?.str("publisher") ?: "",
        image(episode).ifBlank { show?.let { image(it) } ?: "" },
        // An episode's url is "episode:<id>", the form the song menu's episode entries and playTrack read.
        "episode:" + episode.str("id"),
        "",
        explicit = episode.bool("explicit"),
        durationMs = episode.long("duration_ms") ?: 0L,
        albumId = show?.str("id") ?: "",
        releaseDate = episode.str("release_date"),
        played = episode.obj("resume_point")?.bool("fully_played") ?: false,
    )

    private fun toArtistsModel(artist: JsonObject) = ArtistsModel(artist.str("name"), image(artist), artist.str("id"))

    private fun toAlbumsModel(album: JsonObject) =
        AlbumsModel(album.str("id"), album.str("name"), artistNames(album), image(album), album.str("release_date").take(4))

    private fun toPodcastModel(show: JsonObject) = PodcastModel(show.str("id"), show.str("name"), show.str("publisher"), image(show))

    private fun playlistEntry(playlist: JsonObject) = LibraryEntry(
        playlist.str("id"),
        playlist.str("name"),
        playlist.obj("owner")?.str("display_name") ?: "",
        image(playlist),
        true,
        uri = playlist.str("uri"),
        ownerUri = playlist.obj("owner")?.str("uri") ?: "",
    )

    private fun artistNames(json: JsonObject) = json.arr("artists").joinToString(", ") { it.str("name") }

    /** The largest image (the API lists them widest first), "" when there is none. */
    private fun image(json: JsonObject) = json.arr("images").firstOrNull()?.str("url") ?: ""

    private fun images(json: JsonObject) = json.arr("images").map {
        ImageSource(it.str("url"), it.long("width")?.toInt() ?: 0, it.long("height")?.toInt() ?: 0)
    }

    private fun JsonObject?.items(): List<JsonObject> = this?.arr("items").orEmpty()

    private fun JsonObject.obj(key: String) = this[key] as? JsonObject

    private fun JsonObject.arr(key: String): List<JsonObject> = (this[key] as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: ""

    private fun JsonObject.long(key: String) = (this[key] as? JsonPrimitive)?.longOrNull

    private fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull ?: false
}

/** Which of a library folder's entries a read keeps: ALL, every kind. */
enum class LibraryFilter { ALL }
