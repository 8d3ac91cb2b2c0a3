package unnamed

import androidx.lifecycle.ViewModel
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.LibraryEntry
import com.music.spotui.data.entity.SongsModel
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

// The classes PlaylistViewModel (the context page's model) builds and calls, under the names it
// calls them by.

/** The Kotlin files' base class of a view model (the Java files get it from the name table). */
typealias CloseableViewModel = ViewModel

/** A load started elsewhere for a page, which the page's loader awaits instead of fetching again. */
typealias DataLoader = Deferred<*>

/** The Kotlin files' one-argument callback (the Java files get Function1 from the name table). */
typealias ValueAction = (Any?) -> Any?

/** The lock that keeps one page's moves from reaching the server at once. */
fun LoggerHolder(): Mutex = Mutex()

/** The lock as ContextPageSyncCoroutine reads it. */
val PlaylistViewModel.playerController: Mutex get() = queueTracker

/** What a failed move does when a newer page replaced the moved one: the page loads again. */
fun PlaylistViewModel.clearContext() = resetContext()

/** The picked rows of a page: none at first. */
val EmptyBody: Map<String, SongsModel> = emptyMap()

/** What the page's body shows before anything is picked. */
object InitialContent

/** The row move under the names PlaylistViewModel reads. */
val RowMove.rowUid: String get() = uid
val RowMove.beforeRowUid: String? get() = beforeUid

/**
 * The songs a page shows and plays: [order] sorts them (SongSortOrder), [query] keeps those whose
 * title, artist or album holds every word. The default keeps the context's own order.
 */
data class Selection(val order: SongSortOrder = SongSortOrder.CUSTOM, val query: String = "") {
    fun isDefault(): Boolean = order == SongSortOrder.CUSTOM && query.isBlank()

    fun arrange(tracks: List<SongsModel>): List<SongsModel> {
        val words = query.lowercase(Locale.ROOT).split(" ").filter { it.isNotBlank() }
        return order.`natural$app`(
            tracks.filter { song ->
                words.all { word -> listOf(song.title, song.singer, song.album).any { it.lowercase(Locale.ROOT).contains(word) } }
            },
        )
    }
}

/** A member of a shared playlist (the owner or a collaborator) and whether they may edit it. */
data class MemberInfo(
    val id: String,
    val name: String,
    val imageUrl: String = "",
    val type: String = "user",
    val canEdit: Boolean = false,
) {
    val label: String get() = name

    companion object {
        @JvmStatic
        fun withValue(member: MemberInfo, canEdit: Boolean): MemberInfo = member.copy(canEdit = canEdit)
    }
}

/**
 * Sends a member's new role. Spotify's Web API has no call for a playlist's members (the web player
 * page's own calls change them, and no page runs here), so the change is refused: the page's member
 * list goes back to [before] and [onDone] hears false.
 */
fun ContextTracksLoader(
    viewModel: PlaylistViewModel,
    onDone: ValueAction,
    canEdit: Boolean?,
    page: ContextPageModel,
    member: MemberInfo,
    before: List<MemberInfo>,
): suspend CoroutineScope.() -> Unit = {
    viewModel.queueFlow.value = before
    onDone(false)
}

/** The app's long-lived scopes: [background] outlives any screen. */
object AppScopes {
    @JvmField
    val background = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    val GLOBAL = background
}

/** The pages loaders showed, each with when its load began (a newer load may replace one; a change made on the page, or a page a later load showed, is kept from an older load). */
private val loadedStates: MutableMap<PageState, Long> = java.util.Collections.synchronizedMap(java.util.WeakHashMap())
private val loadsBegun = java.util.concurrent.atomic.AtomicLong()

/** The page of [uri] from the account's library source; throws when it cannot load. */
suspend fun fetchContextPage(uri: String, title: String): ContextPageModel =
    loadContextPage(LibraryEntry(uri.substringAfterLast(':'), title, "", "", uri.startsWith("spotify:playlist:"), uri = uri))

/**
 * Loads the page of [uri] into [viewModel]: the pending load [loader] when one runs, else a fetch.
 * The loaded page is cached under its key and shown, with whether the library holds it; a failure
 * shows the error, unless the page already shows (from the cache). A newer page's key wins.
 */
class ContextPageLoader(
    private val loader: DataLoader?,
    private val viewModel: PlaylistViewModel,
    private val uri: String,
    private val title: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = "$uri:$title"
        // What showed when the load began (the cached page): a change made on it since (a move, a removal) is newer than this load.
        val shownBefore = viewModel.contextStateRef.value
        val begun = loadsBegun.incrementAndGet()
        val state: PageState = try {
            val page = loader?.await() as? ContextPageModel ?: fetchContextPage(uri, title)
            viewModel.savedFlow.value = PlaybackController.availabilityCache[page.uri]
                ?: (!page.uri.startsWith("ytmusic:") && ServiceLocator.artistRepository().library().any { it.uri == page.uri })
            PageLoaded(page)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorState(e.message ?: uri)
        }
        if (viewModel.currentKey != key) return
        val now = viewModel.contextStateRef.value
        if (shownBefore is PageLoaded && now !== shownBefore && now !in loadedStates) return
        if ((loadedStates[now] ?: 0L) > begun) return
        loadedStates[state] = begun
        if (state is PageLoaded) {
            PlaylistViewModel.contextCache[key] = state
        } else if (viewModel.contextStateRef.value is PageLoaded) {
            return
        }
        viewModel.contextStateRef.value = state
    }
}

/** Loads [page] again and puts the fresh row of [song] in its place (the rest of the page stays). */
class ContextTracksLoader3(
    private val page: ContextPageModel,
    private val viewModel: PlaylistViewModel,
    private val song: SongsModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fresh = runCatching { withContext(Dispatchers.IO) { fetchContextPage(page.uri, page.name) } }.getOrNull() ?: return
        val row = fresh.tracks.firstOrNull { if (song.rowUid.isBlank()) it.id == song.id else it.rowUid == song.rowUid } ?: return
        val shown = (viewModel.contextStateRef.value as? PageLoaded)?.data as? ContextPageModel ?: return
        if (shown.uri != page.uri) return
        val key = viewModel.currentKey ?: return
        val updated = PageLoaded(shown.copy(tracks = shown.tracks.map { if (it.id == song.id && it.rowUid == song.rowUid) row else it }))
        viewModel.contextStateRef.value = updated
        PlaylistViewModel.contextCache[key] = updated
    }
}

/** Plays a page's local songs (SortedPlaylistCoroutine) under the name PlaylistViewModel calls. */
internal typealias ContextTracksLoader2 = SortedPlaylistCoroutine

/** The queue player (ConfigFlow) under the name SortedPlaylistCoroutine calls. */
typealias QueuePlayer = ConfigFlow

/** How a page's local songs map to the phone's files: a song row's url is "local:" and the file's id. */
interface LocalTrackMapper {
    fun urlOf(track: AudioTrack2): String
}

/**
 * The rows a page never plays: a local file in a Spotify playlist ("spotify:local:"), which is on
 * someone else's phone.
 */
object LocalTrackFilter : LocalTrackMapper {
    override fun urlOf(track: AudioTrack2): String = "local:" + track.id

    @JvmStatic
    fun isExcluded(song: SongsModel): Boolean = song.url.startsWith("spotify:local:")
}

/** The settings a page's model reads: whether the player shuffles. */
class PageSettings(@JvmField val shuffleEnabled: kotlinx.coroutines.flow.StateFlow<Boolean>)

val PlaylistViewModel.settings: PageSettings get() = PageSettings(playerHost.shuffleState)

/** Plays a queue that mixes local files and streamable songs, from [index], named after its page. */
class PlayMixedQueue(
    private val uri: String,
    private val name: String,
    private val queue: List<SongsModel>,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val start = queue.getOrNull(index) ?: return
        withContext(Dispatchers.Main) {
            PlaybackController.setContextMeta(uri, name)
            playSong(start, name, queue)
        }
    }
}

/** Plays downloaded songs (the offline index's files) on the queue player. */
object OfflineQueuePlayer {
    @JvmStatic
    fun play(tracks: List<AudioTrack2>, index: Int, shuffle: Boolean, name: String, uri: String) {
        // A later play: the car's pick still loading (PlaybackController.pickLoad) gives way.
        PlaybackController.pickLoad?.cancel()
        ConfigFlow.playQueue(tracks, index, shuffle, name, uri)
    }
}

/**
 * What a page's play does when the song plays on another device and the handover there fails: the
 * page plays here instead, in [tracks]' order from [song].
 */
class HostActions(
    private val tracks: List<SongsModel>,
    private val song: SongsModel,
    private val page: ContextPageModel,
    private val shuffle: Boolean,
    private val viewModel: PlaylistViewModel,
    private val selection: Selection,
) : () -> Unit {
    override fun invoke() {
        viewModel.playerHost.shuffleState.value = shuffle
        viewModel.startPlayback(page, song, selection)
    }
}

/** A page handed to the app's own shuffle: its uri, songs, the uris in the order asked, and whether every song is loaded. */
data class ContextSnapshot(
    val uri: String,
    val tracks: List<SongsModel>,
    val trackUris: List<String>?,
    val complete: Boolean,
)

/**
 * The app's own shuffle of a page (the "galnezo_shuffle" setting): a page that is whole is kept by
 * its uri; a shuffled play of a kept page starts at the song asked for and goes on in a random order
 * of the rest. [requestVersion] tells the latest request, so a late fetch of an older one is dropped.
 */
object PlaybackCache {
    @JvmField
    @Volatile
    var pendingContext: ContextSnapshot? = null

    @JvmField
    val requestVersion = AtomicInteger()

    private val kept = java.util.concurrent.ConcurrentHashMap<String, List<SongsModel>>()

    /** Pages the shuffle can take: playlists, albums and liked songs. */
    @JvmStatic
    fun canResolve(uri: String): Boolean =
        uri.startsWith("spotify:playlist:") || uri.startsWith("spotify:album:") || uri == "spotify:collection:tracks"

    @JvmStatic
    fun isCached(uri: String): Boolean = pendingContext?.uri == uri || kept.containsKey(uri)

    /** Keeps [tracks] under [uri] and plays them shuffled from [seedUri]; false when the seed is not among them. */
    @JvmStatic
    fun fetchContext(uri: String, tracks: List<SongsModel>, seedUri: String, trackUris: List<String>?, onDone: (() -> Unit)?): Boolean {
        kept[uri] = tracks
        val seed = tracks.firstOrNull { "spotify:track:" + it.spotifyTrackId == seedUri } ?: return false
        val order = trackUris?.mapNotNull { u -> tracks.firstOrNull { "spotify:track:" + it.spotifyTrackId == u } } ?: tracks
        val name = PlaybackController.contextMeta?.takeIf { it.first == uri }?.second ?: uri
        PlaybackController.play(seed.url, name, listOf(seed) + order.filter { it !== seed }.shuffled())
        onDone?.invoke()
        return true
    }
}

/**
 * Fetches the rest of a page that was not whole, then hands it to the shuffle, unless a newer
 * request came meanwhile.
 */
class ContextFetcher(
    private val page: ContextPageModel,
    private val song: SongsModel,
    private val version: Int,
    private val seedUri: String,
    private val trackUris: List<String>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val whole = runCatching { fetchContextPage(page.uri, page.name) }.getOrNull() ?: page
        if (PlaybackCache.requestVersion.get() != version) return
        withContext(Dispatchers.Main) { PlaybackCache.fetchContext(page.uri, whole.tracks, seedUri, trackUris, null) }
    }
}

/** The short answer to a follow or unfollow on a page: a tick of the phone's vibrator. */
object SaveFeedback {
    @JvmStatic
    fun onSaveToggled(saved: Boolean) {
        val vibrator = ServiceLocator.getContext().getSystemService(android.os.Vibrator::class.java) ?: return
        vibrator.vibrate(
            android.os.VibrationEffect.createPredefined(
                if (saved) android.os.VibrationEffect.EFFECT_TICK else android.os.VibrationEffect.EFFECT_CLICK,
            ),
        )
    }
}

/** Saves a row move (ContextPageUpdateCoroutine's updateContextPage), then tells [onDone] whether it went through. */
class SortAndShuffleCoroutine(
    private val current: ContextPageModel,
    private val viewModel: PlaylistViewModel,
    private val updated: PageLoaded,
    private val key: String,
    private val onDone: ValueAction,
    private val move: RowMove,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateContextPage(current, updated, key, { onDone(it) }, move)
    }
}

/**
 * Fills a page's up-next list: the songs Spotify offers under a playlist. ContextTracksLoader, which
 * fetches them, needs the client's recommendation call, which neither the client nor the stand-in
 * has, so the list is empty and the page shows none.
 */
class ContextPageUpdateCoroutine(
    private val page: ContextPageModel,
    private val viewModel: PlaylistViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.upNextFlow.value = emptyList()
    }
}

/** The remote mode: the account plays on another device (Spotify Connect or a speaker). */
fun AppState.isRemoteMode(): Boolean = PlaybackController.connectedDeviceFlow.value != null

/** The page playing now, by uri and name. */
fun PlaybackController.setContext(uri: String, name: String) = setContextMeta(uri, name)

/** The songs of a collection context (liked songs) the player is handed with it. */
fun PlaybackController.addToCollection(contextUri: String, trackUris: List<String>) = setTracksForContext(contextUri, trackUris)

/**
 * Plays [trackUri] in the page [contextUri]: in the order of [trackUris] when given, else in the
 * page's own order (the songs the host was handed).
 */
fun PlaybackController.playTrack(
    trackUri: String,
    skipTo: String?,
    contextUri: String,
    trackUris: List<String>?,
    positionMs: Long?,
    origin: String?,
    paused: Boolean,
) {
    val songs = ServiceLocator.getPlayerHost().queue.value
    val ordered = trackUris?.mapNotNull { u -> songs.firstOrNull { "spotify:track:" + it.spotifyTrackId == u } } ?: songs
    playTrack(trackUri, contextUri, ordered)
}

/**
 * Plays [trackId] (its row [song]) in the page on the device it plays on. No remote device takes a
 * page here (the Connect handover is PlaybackController.transferPlaybackTo, which moves what plays),
 * so the page plays here through [onFallback]; [fallback] is the same for a handover that failed.
 */
fun PlaybackController.playTrackWithFallback(
    trackId: String,
    song: SongsModel,
    contextName: String,
    onFallback: () -> Unit,
    tracks: List<SongsModel>,
    contextUri: String,
    paused: Boolean,
    fallback: () -> Unit,
) {
    onFallback()
}

/** A downloaded song's track id, as the page's offline play reads it. */
val LibraryFile.trackId: String get() = id

/** The kept copy of a page on disk (PageCacheStore's page_<id>.json). */
object ContextCacheStore {
    @JvmStatic
    fun put(id: String, page: ContextPageModel) {
        @Suppress("UNCHECKED_CAST")
        (PageCacheStore.page(id) as PageDescriptor<ContextPageModel>).put(page)
    }
}

/** The key of a page's kept copy. */
fun ArtistRepository.Companion.cacheKey(id: String): String = "page_$id"

/** What the player holds of a page: a changed page that is playing hands the player its new order. */
object PlaybackFlag {
    @JvmStatic
    fun touch(page: ContextPageModel) {
        if (PlaybackController.contextMeta?.first != page.uri) return
        PlaybackController.setTracksForContext(page.uri, page.tracks.filter { it.spotifyTrackId.isNotBlank() }.map { "spotify:track:" + it.spotifyTrackId })
    }
}

/** The Web API calls behind a page's edits. */
object PageRepositories {
    @JvmStatic
    fun playlistApi(): PlaylistApi = PlaylistApi
}

fun AppServices.repositories(): PageRepositories = PageRepositories

/** A playlist's items on the Web API. */
object PlaylistApi {
    /**
     * Moves the rows [uids] of playlist [uri] before the row [beforeUid] (to the end when null) by
     * their positions. The Web API's items carry no uid of their own: a row is named by its track uri,
     * and the first row of that track moves. Throws when the server refuses or a row is not there.
     */
    suspend fun moveItems(uri: String, uids: List<String>, beforeUid: String?) {
        val client = AppServices.spotifyClient ?: error("signed out")
        val id = uri.substringAfterLast(':')
        for (uid in uids) {
            val items = itemUris(client, id)
            val from = items.indexOf(uid)
            val to = if (beforeUid == null) items.size else items.indexOf(beforeUid)
            require(from >= 0 && to >= 0) { "no row $uid in $uri" }
            val body = kotlinx.serialization.json.buildJsonObject {
                put("range_start", kotlinx.serialization.json.JsonPrimitive(from))
                put("insert_before", kotlinx.serialization.json.JsonPrimitive(to))
            }
            val code = client.requestWithDefaults("PUT", "https://api.spotify.com/v1/playlists/$id/tracks", body.toString()).first
            check(code in 200..299) { "move refused: $code" }
        }
    }

    private suspend fun itemUris(client: SpotifyWebClient, id: String): List<String> {
        val uris = ArrayList<String>()
        var next: String? = "https://api.spotify.com/v1/playlists/$id/tracks?limit=100"
        while (next != null) {
            val (code, text) = client.requestWithDefaults("GET", next)
            check(code in 200..299) { "items refused: $code" }
            val page = kotlinx.serialization.json.Json.parseToJsonElement(text) as kotlinx.serialization.json.JsonObject
            (page["items"] as? kotlinx.serialization.json.JsonArray).orEmpty().forEach { item ->
                val track = (item as? kotlinx.serialization.json.JsonObject)?.get("track") as? kotlinx.serialization.json.JsonObject
                uris += ((track?.get("uri") as? kotlinx.serialization.json.JsonPrimitive)?.content).orEmpty()
            }
            next = (page["next"] as? kotlinx.serialization.json.JsonPrimitive)?.takeIf { it.isString }?.content
        }
        return uris
    }
}
