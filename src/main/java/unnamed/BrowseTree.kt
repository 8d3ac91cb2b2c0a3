/*
 * Builds the media browser tree that a car head unit walks, turns the media ids of its rows back
 * into playback, and answers voice and text search. loadChildren maps each parent id to rows:
 * fixed category rows, downloaded tracks and lists from OfflineCache and PlaylistCache, and remote
 * pages from the artist repository, which it requests only after awaitPlayerReady succeeds. Every
 * playable row carries a "d|", "t|" or "radio|" media id that handleCommand later splits back into
 * its parts, so the id formats built by buildTrackItems and the create helpers must stay in step
 * with that parsing. Pages loaded while browsing are kept in contextCache, and playTrack reads
 * them to queue a pick with its whole context, loading a missing one first on the shared IO scope.
 * Playback requests are posted to the main thread, and each new radio or context load cancels the
 * previous pickLoad.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.util.Log
import app.revera.R
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.SearchResults
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.ArtworkUris as BackgroundModifier
import unnamed.WebPlayerState as PlayerState
import java.util.Collections
import java.util.HashSet

/** The media browser's catalog (PlaybackService.catalog): Android Auto's browse tree, its commands and voice search. */
object BrowseTree : BrowseCatalog {

    // Upper bound on rows per browse page.
    private const val AUTO_PAGE_CAP = 300

    // Values for the content style hints in the browse extras.
    private const val CONTENT_STYLE_LIST = 1
    private const val CONTENT_STYLE_GRID = 2

    // Context pages loaded while browsing, keyed by their URI; playback uses
    // them to start a track with its whole context.
    @JvmField
    val contextCache: MutableMap<String, ContextPageModel> =
        Collections.synchronizedMap(ContextCacheMap())
    /**
     * Loads that must outlive the browse or pick call that started them run here. The
     * SupervisorJob keeps one failed child from cancelling the others, and Dispatchers.IO keeps
     * the work off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Lists downloaded track ids for one downloaded list, or for every download when the id is
     * blank. For a list, it joins the list's stored track ids with the ids of its cached tracks
     * (the track id, or the URL when that is blank), drops duplicates while keeping first order,
     * and keeps only ids that OfflineCache holds. Example: stored [a, b] and cached [b, c] give
     * [a, b, c], and c is then dropped if it was never downloaded. A list missing from
     * PlaylistCache.songs gives an empty list.
     */
    fun getTrackIds(currentPlaylistId: String): List<String> {
        if (currentPlaylistId.isBlank()) {
            return OfflineCache.songs.values.sortedWith(SortComparator(23)).map { it.id }
        }
        val downloaded = PlaylistCache.songs[currentPlaylistId]?.trackIds ?: return emptyList()
        val cachedUrls = PlaylistCache.get(currentPlaylistId)?.tracks?.map { it.spotifyTrackId.ifBlank { it.url } }.orEmpty()
        return (downloaded + cachedUrls).distinct().filter { OfflineCache.contains(it) }
    }

    /**
     * Turns downloaded tracks into playable rows whose media id "d|list|track" handleCommand
     * parses back. The cap applies before ids without a record are dropped, so a page can hold
     * fewer rows than the cap.
     */
    fun buildTrackItems(currentPlaylistId: String): List<MediaItem> {
        return getTrackIds(currentPlaylistId)
            .take(AUTO_PAGE_CAP)
            .mapNotNull { id -> OfflineCache.songs[id] }
            .map { record ->
                val mediaItemId = "d|$currentPlaylistId|${record.id}"
                val description = MediaDescriptionCompat.Builder()
                    .setMediaId(mediaItemId)
                    .setTitle(record.title)
                    .setSubtitle(record.artist)
                    .setIconUri(BackgroundModifier.trackArtworkUri(record))
                    .setExtras(createStyleBundle(CONTENT_STYLE_LIST, null))
                    .build()
                MediaItem(description, MediaItem.FLAG_PLAYABLE)
            }
    }

    // Runs the loader with a 15 s timeout; null when it does not finish in time.
    suspend fun <T> fetchWithTimeout(
        loader: suspend () -> T,
    ): T? = withTimeoutOrNull(15_000L) {
        // Unlike loadContextPage, the loader runs in the caller's coroutine. A timeout therefore
        // cancels the load itself, and an exception from the loader reaches the caller.
        loader()
    }

    // Loads a "liked", "pl:" or "al:" page in the background scope and waits for it
    // for at most 15 s.
    suspend fun loadContextPage(id: String): ContextPageModel? {
        // Only these three id forms have a loader, and any other id returns null before anything
        // is launched. The whole id, prefix included, is handed to the repository.
        val loader: suspend () -> ContextPageModel? = when {
            id == "liked" -> suspend { ServiceLocator.artistRepository().likedSongs() }
            id.startsWith("pl:") -> suspend { ServiceLocator.artistRepository().playlist(id) }
            id.startsWith("al:") -> suspend { ServiceLocator.artistRepository().album(id) }
            else -> return null
        }
        // The loader runs in the object's scope, not the caller's. A timeout stops only the wait,
        // and the load keeps running, but its late result is dropped. A loader that fails (no
        // network, a refused request) ends the wait as null.
        val page = CompletableDeferred<ContextPageModel?>()
        scope.launch { page.complete(runCatching { loader() }.getOrNull()) }
        return withTimeoutOrNull(15_000L) { page.await() }
    }

    // The name the radio's seed lookup calls loadContextPage by.
    suspend fun fetchContextByKey(id: String): ContextPageModel? = loadContextPage(id)

    // Commands are "d|playlistId|trackId", "radio|seedUri|trackUri" and "t|contextUri|trackUri".
    override fun handleCommand(value: String) {
        // With limit 3, the third part keeps any further '|' characters, and "d||abc" splits into
        // "d", an empty list id and "abc".
        val parts = value.split("|", limit = 3)
        // A value with fewer than two separators is ignored.
        if (parts.size < 3) return
        when (parts[0]) {
            "d" -> {
                val secondPart = parts[1]
                val mediaItemId = parts[2]
                // Rebuilds the same ordered list that buildTrackItems showed, so the index found
                // here matches the row's position. A track that is no longer downloaded gives -1,
                // and nothing plays.
                val music = getTrackIds(secondPart).mapNotNull { id -> OfflineCache.songs[id] }
                val index = music.indexOfFirst { it.id == mediaItemId }
                if (index < 0) return
                // The list's stored name becomes the queue title. When no list is stored under the
                // id, the generic downloaded-songs label is used.
                val name = PlaylistCache.songs[secondPart]?.name
                    ?: ServiceLocator.context().getString(R.string.aa_downloaded_songs)
                // Playback starts on the main thread with the whole list and the chosen index.
                postToMainThread(PlayDownloadedTracks(index, name, secondPart, music))
            }
            "radio" -> {
                val radioSeedUri = parts[1]
                val trackUri = parts[2]
                // The radio's lookup is a pick still loading (pickLoad): a later play or pick cancels it.
                // A failed lookup (no network, a refused request) starts nothing.
                PlaybackController.pickLoad?.cancel()
                PlaybackController.pickLoad = scope.launch { runCatching { RadioController.startRadio(radioSeedUri, trackUri) }.onFailure { Log2.log("radio: not started (${it.javaClass.simpleName})") } }
            }
            "t" -> {
                val contextUri = parts[1]
                val trackUri = parts[2]
                // A blank context part, as in "t||uri" from voiceSearch and from rows built
                // without a context, plays the track alone. Passing auto=true lets playTrack fetch
                // a context that is not cached yet.
                playTrack(if (contextUri.isBlank()) null else contextUri, trackUri, true)
            }
        }
    }

    /**
     * Plays a track, with its context when one is known. When auto is true and the context is a
     * liked, playlist or album URI missing from contextCache, it first loads that page on scope
     * and caches it. It then calls itself again on the main thread with auto=false, so the second
     * pass never loads again, even if the load failed. Otherwise it queues from downloads when the
     * target track is downloaded, and hands the track to PlaybackController to stream when it is
     * not.
     */
    fun playTrack(contextUri: String?, trackUri: String, auto: Boolean) {
        val context = contextUri?.let(contextCache::get)
        // Only a context that is not loaded yet is fetched first.
        val playFromApi = if (auto && context == null) contextUri else null

        val type = when {
            // Context URIs are mapped to the ids loadContextPage accepts, so
            // "spotify:playlist:abc" becomes "pl:abc". Other URIs, such as artist or show ones,
            // give null and play at once without a load.
            playFromApi == "spotify:collection:tracks" -> "liked"
            playFromApi?.startsWith("spotify:playlist:") == true -> "pl:" + playFromApi.substringAfter("spotify:playlist:")
            playFromApi?.startsWith("spotify:album:") == true -> "al:" + playFromApi.substringAfter("spotify:album:")
            else -> null
        }
        if (type != null) {
            PlaybackController.pickLoad?.cancel()
            PlaybackController.pickLoad = scope.launch {
                // The page is stored under its own uri, and the second pass finds it only when
                // that uri equals contextUri.
                loadContextPage(type)?.let { contextCache[it.uri] = it }
                // On the main thread, after a later pick (which cancels this load) or before it, never over it.
                withContext(Dispatchers.Main) { playTrack(contextUri, trackUri, false) }
            }
            // The code below runs on the second pass, or at once when no load was needed.
            return
        }

        val singular = context?.tracks?.firstOrNull { it.url == trackUri }
        // The target id is the context track's id when it has one, else the part of the URI after
        // "spotify:track:", so "spotify:track:xyz" gives "xyz". A URI without that prefix stays
        // whole.
        val targetId = singular?.spotifyTrackId?.takeIf(String::isNotBlank) ?: trackUri.substringAfter("spotify:track:")

        // With a loaded context, RangeUtils.buildQueue picks queue ids from the context's track
        // ids and the target. It is told whether the page is complete and whether the device is
        // offline, and it gets the device check and an offline lookup. Without a context, the
        // queue is just the target, and only when that track is downloaded.
        val inMemoryQueue = context?.let { loaded ->
            RangeUtils.buildQueue(
                loaded.tracks.map { it.spotifyTrackId.ifBlank { it.url } },
                targetId,
                loaded.complete,
                !OfflineCache.hasInternet(ServiceLocator.context()),
                DeviceCheck.current(),
                OfflineLookup(OfflineCache.INSTANCE),
            )
        } ?: listOfNotNull(targetId.takeIf { OfflineCache.contains(it) })
        // Ids with no downloaded record are dropped, so the queue holds only offline tracks. If
        // the target itself is missing, the index is -1 and the track is streamed instead.
        val offlineQueue = inMemoryQueue.mapNotNull { id -> OfflineCache.songs[id] }
        val offlineInitialIndex = offlineQueue.indexOfFirst { record -> record.id == targetId }
        if (offlineInitialIndex >= 0) {
            // Offline playback ends here, so none of the streaming metadata below is stored.
            postToMainThread(PlayQueue(offlineQueue, offlineInitialIndex, context))
            return
        }

        // Before streaming, the context's tracks, uri and name are handed to the media cache and
        // PlaybackController. For the liked page, its track URLs are also stored under the
        // liked-songs URI.
        if (context != null) {
            ServiceLocator.mediaCache().storeTracks(context.tracks)
            PlaybackController.setContextMeta(context.uri, context.name)
            if (context.type == "liked") {
                PlaybackController.setTracksForContext("spotify:collection:tracks", context.tracks.map { it.url })
            }
        }
        // Show pages pass no track list, and every other loaded context passes its tracks. With no
        // context, null is passed.
        val playlistModel = context?.tracks?.takeIf { context.type != "show" }
        PlaybackController.playTrack(trackUri, contextUri = contextUri, playlistModel = playlistModel)
        // The picked track's cover and details are stored after the play request has been made.
        singular?.let { song ->
            ServiceLocator.mediaCache().storeCover(song.coverUri, song.title, song.singer, true, song.id, 0, song.album)
        }
    }

    /**
     * Answers a browse request for one parent id. Root, library, downloads and downloaded-list
     * pages are built from resources and local caches, with no wait for the player. Other ids
     * first try downloaded pages when offline, then wait for the player and load from the
     * repository. Unknown ids give an empty list.
     */
    override suspend fun loadChildren(
        context: Context,
        parentId: String,
    ): List<MediaItem> {
        return when (parentId) {
            "root" -> listOfNotNull(
                createCategoryItem(context, "home", R.string.aa_home, "aa_ic_home", CONTENT_STYLE_GRID),
                createCategoryItem(context, "library", R.string.aa_library, "aa_ic_library", CONTENT_STYLE_LIST),
                if (!FeatureFlags.podcastsHidden()) createCategoryItem(context, "podcasts", R.string.recents_filter_podcasts, "aa_ic_podcasts", CONTENT_STYLE_LIST) else null,
                createCategoryItem(context, "downloads", R.string.aa_downloads, "aa_ic_downloads", CONTENT_STYLE_LIST)
            )
            "library" -> listOf(
                createBrowsableItem("liked", context.getString(R.string.collection_liked_songs_title), getDrawableUri(context, "aa_ic_liked"), grid = false),
                createBrowsableItem("playlists", context.getString(R.string.aa_playlists), getDrawableUri(context, "aa_ic_playlists"), grid = false),
                createBrowsableItem("albums", context.getString(R.string.aa_albums), getDrawableUri(context, "aa_ic_albums"), grid = false),
                createBrowsableItem("artists", context.getString(R.string.aa_artists), getDrawableUri(context, "aa_ic_artists"), grid = false)
            )
            "downloads" -> {
                // The all-downloads row appears only when something is downloaded. Its subtitle is
                // the download count, and its icon comes from the first record in the sorted
                // order.
                val list = mutableListOf<MediaItem>()
                val records = OfflineCache.songs.values.sortedWith(SortComparator(23))
                if (records.isNotEmpty()) {
                    list.add(createBrowsableItem("dsongs", context.getString(R.string.aa_downloaded_songs), BackgroundModifier.trackArtworkUri(records.first()), records.size.toString(), grid = false))
                }
                val localTitle = context.getString(R.string.aa_downloaded_lists)
                // Each downloaded list row takes its icon from the first of its tracks that is
                // still downloaded, or gets no icon when none is.
                list.addAll(PlaylistCache.songs.values.sortedWith(PlaylistSortComparator(12)).take(AUTO_PAGE_CAP).map {
                    val record = it.trackIds.firstNotNullOfOrNull { id -> OfflineCache.songs[id] }
                    createBrowsableItem("dl:${it.id}", it.name, record?.let { BackgroundModifier.trackArtworkUri(record) }, groupTitle = localTitle)
                })
                list
            }
            "dsongs" -> buildTrackItems("")
            else -> {
                // Downloaded list pages are served from the device whether or not a connection is
                // up.
                if (parentId.startsWith("dl:")) return buildTrackItems(parentId.substringAfter("dl:"))

                // Without a connection, pages that were downloaded are served from the device.
                if (!OfflineCache.hasInternet(context)) run {
                    // Maps the browse id to the context URI that PlaylistCache is keyed by, so
                    // "al:xyz" becomes "spotify:album:xyz". Any other id, or a page that was not
                    // downloaded, leaves the run block with null and falls through to the online
                    // path below.
                    val contextUri = when {
                        parentId == "liked" -> "spotify:collection:tracks"
                        parentId.startsWith("pl:") -> "spotify:playlist:" + parentId.substringAfter("pl:")
                        parentId.startsWith("al:") -> "spotify:album:" + parentId.substringAfter("al:")
                        else -> return@run null
                    }
                    if (!PlaylistCache.songs.containsKey(contextUri)) return@run null
                    val items = buildTrackItems(contextUri)
                    return items
                }

                // Every id that gets here needs the player, and a timeout surfaces as
                // BrowseException rather than an empty page.
                if (!awaitPlayerReady()) throw BrowseException("browse $parentId")

                when (parentId) {
                    "home" -> coroutineScope { loadRecentItems(context) }
                    "playlists", "albums" -> {
                        val isPlaylists = parentId == "playlists"
                        // One library fetch serves both pages, and the flag chooses playlists or
                        // albums. Folders and the "liked-songs" entry are left out. A timeout
                        // gives an empty page.
                        val entries = fetchWithTimeout { ServiceLocator.artistRepository().library() }
                        entries.orEmpty()
                            .filter { it.isPlaylist == isPlaylists && !it.isFolder && it.spotifyId != "liked-songs" }
                            .take(AUTO_PAGE_CAP)
                            .map { entry ->
                                val spotifyId = entry.spotifyId
                                val mediaId = if (isPlaylists) "pl:$spotifyId" else "al:$spotifyId"
                                createBrowsableItem(mediaId, entry.name, BackgroundModifier.artworkUri(entry.coverUri), entry.subtitle)
                            }
                    }
                    "artists" -> {
                        // Artists without an id are skipped. Each row's media id carries the
                        // artist name after '|', so the artist page can request the overview by
                        // both name and id.
                        val artists = ServiceLocator.artistRepository().artists()
                        artists.filter { !it.id.isBlank() }
                            .take(AUTO_PAGE_CAP)
                            .map { artist ->
                                createBrowsableItem("ar:${artist.id}|${artist.name}", artist.name, BackgroundModifier.artworkUri(artist.coverUri))
                            }
                    }
                    "podcasts" -> loadPodcastItems(context)
                    "newep" -> ServiceLocator.artistRepository().newEpisodes()
                        .take(AUTO_PAGE_CAP)
                        .map { createTrackItem("", it, null) }
                    else -> when {
                        // Episode rows from the new-episodes page carry a blank context, so
                        // picking one plays it alone.
                        parentId.startsWith("sh:") -> loadShowItems(parentId.substringAfter("sh:"))
                        parentId == "liked" || parentId.startsWith("pl:") || parentId.startsWith("al:") -> {
                            // A failed or timed-out load gives an empty page. The loaded page is
                            // cached, so a pick from it plays with its context without another
                            // load.
                            val page = loadContextPage(parentId) ?: return emptyList()
                            contextCache[page.uri] = page
                            val firstTrack = page.tracks.firstOrNull()
                            val songsTitle = context.getString(R.string.aa_songs)
                            val radio = if (firstTrack == null) {
                                emptyList()
                            } else {
                                // The radio row is seeded by the page URI, except on the liked
                                // page, where the first track's URL is the seed. It is left out
                                // when the page has no tracks.
                                val seedUri = page.uri.takeIf { page.type != "liked" }
                                listOf(createRadioItem(context, seedUri ?: firstTrack.url, firstTrack.url, page.name))
                            }
                            page.tracks.take(AUTO_PAGE_CAP).map { createTrackItem(page.uri, it, songsTitle) } + radio
                        }
                        parentId.startsWith("ar:") -> {
                            // "ar:" ids carry the artist id and name separated by '|'.
                            val encoded = parentId.substringAfter("ar:").split("|", limit = 2)
                            // A missing name part gives an empty name rather than an error.
                            val (artistId, artistName) = encoded[0] to (encoded.getOrNull(1) ?: "")
                            val overview = fetchWithTimeout { ServiceLocator.artistRepository().artistOverview(artistName, artistId) }
                                ?: return emptyList()
                            val songsTitle = context.getString(R.string.aa_songs)
                            val radio = listOf(createRadioItem(context, "spotify:artist:$artistId", "", artistName))
                            // Albums (at most 12, grouped under the albums title) come first, then
                            // the top tracks, then the artist radio, whose track part is empty.
                            val songs = overview.topTracks.map { createTrackItem("spotify:artist:$artistId", it.song, songsTitle) } + radio
                            val albums = overview.popularReleases
                                .filter { !it.spotifyId.isBlank() }
                                .take(12)
                                .map { album ->
                                    createBrowsableItem("al:${album.spotifyId}", album.name, BackgroundModifier.artworkUri(album.coverUri), album.year, groupTitle = context.getString(R.string.aa_albums))
                                }
                            albums + songs
                        }
                        else -> emptyList()
                    }
                }
            }
        }
    }

    suspend fun awaitPlayerReady(): Boolean {
        // Premium accounts do not wait. Other accounts wait up to 25 s for the web player's state
        // to leave Loading. Because first returns only true, a non-null result means ready and a
        // timeout means false.
        if (ApiProvider.accountState().premiumFlow().value) return true
        return withTimeoutOrNull(25_000L) {
            ServiceLocator.webView()
                .state
                .map { it !is PlayerState.Loading }
                .first { it }
        }
        ?.let { true } ?: false
    }

    // Keeps the latest result the search reports within 15 s.
    suspend fun collectSearchResults(search: suspend ((SearchResults) -> Unit) -> Unit): SearchResults? {
        // The search may report several times, and each report replaces the last one. When time
        // runs out, the last report so far is returned, or null if none came.
        var latest: SearchResults? = null
        withTimeoutOrNull(15_000L) { search { latest = it } }
        return latest
    }

    /**
     * Plays the first song found for the query with no context, through the same "t" command that
     * a picked row sends. It returns false when the player is not ready, the search does not
     * finish in time, or no songs are found.
     */
    override suspend fun voiceSearch(query: String): Boolean {
        if (!awaitPlayerReady()) {
            Log.w("Galnezo", "voice search dropped: the player page is not ready")
            return false
        }
        val results = fetchWithTimeout { ServiceLocator.artistRepository().search(query) }
        val first = results?.songs?.firstOrNull() ?: return false
        handleCommand("t||" + first.url)
        return true
    }

    /**
     * A failed podcasts request throws BrowseException with its message. Only the new-episodes
     * entry and "show:" entries become rows, so the page can be shorter than the cap.
     */
    suspend fun loadPodcastItems(context: Context): List<MediaItem> {
        val entries = ServiceLocator.artistRepository().podcasts()
            .getOrElse { throw BrowseException("podcasts: ${it.message}") }
        val podcastsTitle = context.getString(R.string.recents_filter_podcasts)
        return entries.take(AUTO_PAGE_CAP).mapNotNull { entry ->
            when {
                entry.spotifyId == "new-episodes" ->
                    createBrowsableItem("newep", entry.name, BackgroundModifier.artworkUri(entry.coverUri), entry.subtitle, grid = false)
                entry.spotifyId.startsWith("show:") ->
                    createBrowsableItem("sh:" + entry.spotifyId.substringAfter("show:"), entry.name, BackgroundModifier.artworkUri(entry.coverUri), entry.subtitle, grid = false, groupTitle = podcastsTitle)
                else -> null
            }
        }
    }

    suspend fun loadRecentItems(context: Context): List<MediaItem> {
        // A request that does not finish in 15 s gives an empty home page.
        val recents = withTimeoutOrNull(15_000L) { ServiceLocator.artistRepository().recentlyPlayed() }
            ?: return emptyList()
        val recentTitle = context.getString(R.string.aa_recent)
        val seen = HashSet<String>()
        return RecentSections.from(recents)
            .flatMap { it.entries }
            .filter { it.isSupported }
            .mapNotNull { entry ->
                val item = entry.item
                val uri = item.uri
                // The id is the text after the last ':', or the whole URI when it has none, so
                // "spotify:album:xyz" gives "xyz" and then "al:xyz".
                val id = uri.substringAfterLast(':', uri)
                // Only playlists, albums, artists and the liked collection become rows, and other
                // types are dropped.
                val mediaId = when {
                    item.type == ContentType.PLAYLIST -> "pl:$id"
                    item.type == ContentType.ALBUM -> "al:$id"
                    item.type == ContentType.ARTIST -> "ar:$id|${item.name}"
                    item.type == ContentType.COLLECTION && item.uri == "spotify:collection:tracks" -> "liked"
                    else -> return@mapNotNull null
                }
                // Each destination is listed once.
                if (!id.isBlank() && seen.add(mediaId)) {
                    // The limit of eight is applied after duplicates and unsupported entries are
                    // dropped, so up to eight distinct destinations appear.
                    val imageUrl = ImagePicker.closest(300, item.images)?.url
                    createBrowsableItem(mediaId, item.name, BackgroundModifier.artworkUri(imageUrl), item.subtitle ?: "", groupTitle = recentTitle)
                } else {
                    null
                }
            }
            .take(8)
    }

    /**
     * Builds search result rows: a radio row seeded by the first song, then up to 10 songs, then
     * up to 8 each of playlists, albums, artists, shows and episodes, each group under its own
     * title. Songs and episodes get a blank context, so picking one plays it alone. No result
     * within 15 s gives an empty list, and a player that is not ready throws.
     */
    override suspend fun search(query: String): List<MediaItem> {
        if (!awaitPlayerReady()) throw BrowseException("search")
        val results = collectSearchResults { onResult -> ServiceLocator.artistRepository().search(query, onResult) }
            ?: return emptyList()
        val context = ServiceLocator.context()
        val songs = results.songs.take(10)
        val items = ArrayList<MediaItem>()
        songs.firstOrNull()?.let { song ->
            items.add(createRadioItem(context, song.url, song.url, song.title))
        }
        val songsTitle = context.getString(R.string.aa_songs)
        songs.forEach { items.add(createTrackItem("", it, songsTitle)) }

        val playlistsTitle = context.getString(R.string.aa_playlists)
        results.playlists
            .filter { !it.spotifyId.isBlank() && !it.isFolder }
            .take(8)
            .forEach { entry ->
                items.add(createBrowsableItem("pl:${entry.spotifyId}", entry.name, BackgroundModifier.artworkUri(entry.coverUri), entry.subtitle, groupTitle = playlistsTitle))
            }

        val albumsTitle = context.getString(R.string.aa_albums)
        results.albums
            .filter { !it.spotifyId.isBlank() }
            .take(8)
            .forEach { album ->
                items.add(createBrowsableItem("al:${album.spotifyId}", album.name, BackgroundModifier.artworkUri(album.coverUri), album.artists, groupTitle = albumsTitle))
            }

        val artistsTitle = context.getString(R.string.aa_artists)
        results.artists
            .filter { !it.id.isBlank() }
            .take(8)
            .forEach { artist ->
                items.add(createBrowsableItem("ar:${artist.id}|${artist.name}", artist.name, BackgroundModifier.artworkUri(artist.coverUri), groupTitle = artistsTitle))
            }

        val podcastsTitle = context.getString(R.string.recents_filter_podcasts)
        results.shows
            .filter { !it.id.isBlank() }
            .take(8)
            .forEach { show ->
                items.add(createBrowsableItem("sh:${show.id}", show.name, BackgroundModifier.artworkUri(show.coverUri), show.publisher, groupTitle = podcastsTitle))
            }

        val episodesTitle = context.getString(R.string.show_tab_episodes)
        results.episodes.take(8).forEach { items.add(createTrackItem("", it, episodesTitle)) }
        return items
    }

    /**
     * Show episodes are wrapped in a "show" page and cached under "spotify:show:<id>", so a pick
     * from this list finds its context in playTrack, which then passes no track list. The page's
     * title and cover come from the first episode. No episodes, or a timeout, gives an empty list.
     */
    suspend fun loadShowItems(showId: String): List<MediaItem> {
        val episodes = fetchWithTimeout { ServiceLocator.artistRepository().showEpisodes(showId) } ?: emptyList()
        if (episodes.isEmpty()) return emptyList()
        val page = ContextPageModel(
            "spotify:show:$showId",
            "show",
            episodes.first().album,
            episodes.first().coverUri,
            tracks = episodes.take(AUTO_PAGE_CAP),
        )
        contextCache[page.uri] = page
        return page.tracks.map { createTrackItem(page.uri, it, null) }
    }

    /**
     * Browsable rows default to the grid style, and grid=false gives the list style.
     */
    fun createBrowsableItem(
        mediaId: String,
        title: String?,
        iconUri: Uri?,
        subtitle: String? = "",
        grid: Boolean = true,
        groupTitle: String? = null,
    ): MediaItem {
        val bundle = createStyleBundle(if (grid) CONTENT_STYLE_GRID else CONTENT_STYLE_LIST, groupTitle)
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setTitle(title)
            .setSubtitle(subtitle)
            .setIconUri(iconUri)
            .setExtras(bundle)
            .build()
        return MediaItem(description, MediaItem.FLAG_BROWSABLE)
    }

    /**
     * The media id "t|context|url" is what handleCommand's "t" branch parses, and an empty context
     * gives "t||url".
     */
    fun createTrackItem(contextUri: String, song: SongsModel, groupTitle: String?): MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId("t|$contextUri|${song.url}")
            .setTitle(song.title)
            .setSubtitle(song.singer)
            .setIconUri(BackgroundModifier.artworkUri(song.coverUri))
            .setExtras(createStyleBundle(CONTENT_STYLE_LIST, groupTitle))
            .build()
        return MediaItem(description, MediaItem.FLAG_PLAYABLE)
    }

    /**
     * The media id "radio|seed|track" feeds the radio branch of handleCommand. The track part may
     * be empty, as it is for artist radio.
     */
    fun createRadioItem(context: Context, seedUri: String, trackUri: String, subtitle: String?): MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId("radio|$seedUri|$trackUri")
            .setTitle(context.getString(R.string.aa_start_radio))
            .setSubtitle(subtitle)
            .setIconUri(getDrawableUri(context, "aa_ic_radio"))
            .setExtras(createStyleBundle(CONTENT_STYLE_LIST, null))
            .build()
        return MediaItem(description, MediaItem.FLAG_PLAYABLE)
    }

    /**
     * Points at one of this app's drawables by name through an android.resource URI.
     */
    fun getDrawableUri(context: Context, name: String): Uri {
        return Uri.parse("android.resource://" + context.packageName + "/drawable/" + name)
    }

    fun createCategoryItem(context: Context, mediaId: String, titleRes: Int, iconName: String, browsableHint: Int): MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setTitle(context.getString(titleRes))
            .setIconUri(getDrawableUri(context, iconName))
            .setExtras(createStyleBundle(browsableHint, null))
            .build()
        return MediaItem(description, MediaItem.FLAG_BROWSABLE)
    }

    /**
     * Sets the browsable style from hint and always sets the list style for playable rows. The
     * group title is added only when one is given.
     */
    fun createStyleBundle(hint: Int, groupTitle: String?): Bundle {
        val extras = Bundle()
        extras.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", hint)
        extras.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", CONTENT_STYLE_LIST)
        if (groupTitle != null) {
            extras.putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", groupTitle)
        }
        return extras
    }

    /**
     * Queues the action on the main looper, so the caller returns before the action runs.
     */
    fun postToMainThread(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post { action() }
    }

}
