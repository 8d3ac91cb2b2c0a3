package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import java.lang.ref.WeakReference
import com.music.spotui.data.entity.AlbumsModel
import com.music.spotui.data.entity.ArtistOverviewModel
import com.music.spotui.data.entity.ArtistTrackUi
import com.music.spotui.data.entity.ArtistsModel
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.SearchResults
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * YouTube Music played through its web page: the WebViews live for the process and are attached
 * to the started activity's root (h) while the "ytmusic" channel is on.
 */
object YtMusicManager {
    /** The root the WebViews are attached to (MainActivity's), weakly held. */
    @JvmField
    var h: WeakReference<ViewGroup>? = null

    /** Whether the WebViews were made (b() was called). */
    @JvmField
    @Volatile
    var b = false

    private var webViews: WebViews? = null

    /** The WebViews, touched only on the main thread (handler d). */
    class WebViews(context: Context) {
        @JvmField
        val d = Handler(Looper.getMainLooper())

        /** The watch page's WebView: WebViewManager's. */
        val player: WebView get() = getWebViewManager().getWebView()

        val views: List<WebView> get() = listOf(player)
    }

    private var manager: WebViewManager? = null

    /** The watch page's WebView owner, made on first use (the default user agent). */
    @JvmStatic
    @Synchronized
    fun getWebViewManager(): WebViewManager =
        manager ?: WebViewManager(ServiceLocator.application(), listOf("https://music.youtube.com/"), null).also { manager = it }

    private val pageScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var sessions: YtMusicSessions? = null

    @JvmStatic
    @Synchronized
    fun sessions(): YtMusicSessions = sessions ?: getWebViewManager().let { m ->
        val bridge = PageBridge(m, PlayerController.defaultConfig.value, pageScope)
        bridge.logCallback = { Log2.log("ytmusic page: $it") }
        YtMusicSessions(m, bridge, PlayerController(m, bridge, pageScope))
    }.also { sessions = it }

    /**
     * Plays [song] (its url a watch page address, https://music.youtube.com/watch?v=<id>) on the
     * watch page, from its start; once the page shows it, it is the now-playing item (of
     * [contextName]) and the page's reports say whether it plays. False when the address names no
     * video.
     */
    @JvmStatic
    fun playWatchUrl(song: SongsModel, contextName: String): Boolean {
        val videoId = android.net.Uri.parse(song.url).getQueryParameter("v") ?: return false
        if (!VideoIds.pattern.matches(videoId)) return false
        // The watch page plays now: a live radio station stops.
        LiveRadioPlayer.stop()
        // The page leaves the video it showed: nothing plays there until the new one shows (a song the page says is unavailable never does).
        nowPlaying = null
        PlaybackController.isPlayingFlow.value = false
        val controller = sessions().controller
        // A song played before its page showed gives way: its load ends before this one starts, so the page shows this one.
        val before = loading
        // So does a song's stream an audio source still loads (ExtensionStreams): it counts this song as a queue started.
        ConfigFlow.started++
        val play = ++plays
        loading = pageScope.launch {
            before?.cancelAndJoin()
            runCatching { controller.loadVideo(videoId) { 0L } }
                .onSuccess {
                    // Another player took over while the page loaded: its video, shown now, stops.
                    if (play != plays) {
                        runCatching { controller.stopPlayback() }.onFailure { it.report() }
                        return@launch
                    }
                    nowPlaying = videoId
                    PlaybackController.currentItemFlow.value = NowPlayingItem(song.url, "", contextName, song.coverUri, song)
                    PlaybackController.currentSongTitle.value = song.title
                    PlaybackController.durationMs = song.durationMs
                    // Its link (Share lyrics) is no longer the song's played before.
                    PlaybackController.currentTrackId = song.spotifyTrackId
                    // The track shown, as the keys and picture-in-picture read it (a queue song's is set as it plays).
                    ServiceLocator.c().a.value = song.spotifyTrackId.ifBlank { song.url }
                }
                .onFailure { it.report() }
        }
        if (!watching) {
            watching = true
            pageScope.launch {
                controller.timeSample.collect { sample ->
                    if (sample != null && sample.videoId == nowPlaying) {
                        PlaybackController.isPlayingFlow.value = sample.playing
                        // The song window's play/pause button follows it, as it follows the queue player's (ConfigFlow.publish).
                        ServiceLocator.settings().flagEnabled.value = sample.playing
                    }
                }
            }
        }
        return true
    }

    @Volatile
    private var nowPlaying: String? = null

    /** Watch-page plays, stops and pauses so far: a load that another play, a stop or a pause came after does not take the player. */
    @Volatile
    private var plays = 0

    private var loading: Job? = null

    /** Another player takes over: the watch page's video stops (its want cleared, paused). */
    @JvmStatic
    fun stopWatchPage() {
        plays++
        if (nowPlaying == null) return
        nowPlaying = null
        val controller = sessions?.controller ?: return
        pageScope.launch { runCatching { controller.stopPlayback() }.onFailure { it.report() } }
    }

    @Volatile
    private var watching = false

    /** Pauses ([pause]) or resumes the watch page's video while it is the now-playing item; false when it is not. */
    @JvmStatic
    fun pauseWatchPage(pause: Boolean): Boolean {
        // A song whose page still loads does not start after a pause: its load gives way.
        if (pause) plays++
        if (positionMs() == null) return false
        val controller = sessions?.controller ?: return false
        if (!pause) LiveRadioPlayer.stop()
        pageScope.launch {
            runCatching { if (pause) controller.pauseAfterDelay() else controller.resumePlayback() }.onFailure { it.report() }
        }
        return true
    }

    /** Moves the watch page's video by [offsetMs] (not below 0) while it is the now-playing item; false when it is not. */
    @JvmStatic
    fun seekWatchPage(offsetMs: Long): Boolean {
        val position = positionMs() ?: return false
        val controller = sessions?.controller ?: return false
        pageScope.launch { runCatching { controller.seekTo(maxOf(0L, position + offsetMs)) }.onFailure { it.report() } }
        return true
    }

    /** The watch page's position (ms) while its video is the now-playing item, else null. */
    @JvmStatic
    fun positionMs(): Long? {
        val current = PlaybackController.currentItemFlow.value.song?.url ?: return null
        val sample = sessions?.controller?.timeSample?.value ?: return null
        if (nowPlaying == null || sample.videoId != nowPlaying || !current.endsWith("v=$nowPlaying")) return null
        return sample.positionAt((SystemClock.invoke() as Number).toLong())
    }

    @JvmStatic
    @Synchronized
    fun b(): WebViews = webViews ?: WebViews(ServiceLocator.context()).also {
        webViews = it
        b = true
    }

    /** Whether a YouTube Music account is signed in here: its cookies carry the SAPISID that YtMusicClient's requests need. */
    @JvmStatic
    fun isAvailable(): Boolean =
        getWebViewManager().getCookieManager().getCookie("https://music.youtube.com")?.let { SapisidParser.fromCookie(it) } != null

    /** The web client's version YtMusicClient sends (context and X-YouTube-Client-Version). */
    const val CLIENT_VERSION = "1.20251215.01.00"

    private var repository: SearchRepository? = null

    /**
     * YouTube Music's catalog over InnerTube (SearchRepository on YtMusicClient), signed with the
     * cookies the sign-in page left for music.youtube.com.
     */
    @JvmStatic
    @Synchronized
    fun search(): SearchRepository = repository ?: SearchRepository(
        YtMusicClient(
            AppServices.httpClient(),
            { getWebViewManager().getCookieManager().getCookie("https://music.youtube.com").orEmpty() },
            { CLIENT_VERSION },
            { null },
            { "" },
        ),
    ).also { repository = it }

    /** The search tab's results from YouTube Music: songs (their watch page as url), artists, albums. */
    @JvmStatic
    suspend fun searchResults(query: String): SearchResults {
        val found = search().splitSearchByType(query, 20)
        val songs = found.tracks.items.mapIndexed(::songOf)
        val artists = found.artists.items.map { ArtistsModel(it.name, it.images.lastOrNull()?.url.orEmpty(), it.id) }
        val albums = found.albums.items.map(::albumOf)
        return SearchResults(songs = songs, artists = artists, albums = albums)
    }

    /** A YouTube Music song as a row: its watch page is its url. */
    private fun songOf(i: Int, t: Track) = SongsModel(
        id = i,
        title = t.title,
        album = t.album?.name.orEmpty(),
        singer = t.artists.joinToString(", ") { it.name },
        coverUri = t.album?.images?.lastOrNull()?.url.orEmpty(),
        url = "https://music.youtube.com/watch?v=" + t.id.strip("track"),
        spotifyTrackId = "",
        explicit = t.explicit,
        durationMs = t.durationMs,
        albumId = t.album?.uri.orEmpty(),
        playable = t.playable,
        artistIds = t.artists.map { it.id },
    )

    private fun albumOf(it: Album) =
        AlbumsModel(it.id, it.title, it.artists.joinToString(", ") { a -> a.name }, it.covers.lastOrNull()?.url.orEmpty(), it.releaseDate.orEmpty())

    /** A YouTube Music album of its search ("ytmusic:album:<id>") as a page: its songs play on their watch pages. */
    suspend fun albumPage(id: String): ContextPageModel {
        val album = search().getBrowseTitle(id)
        val tracks = search().pageAlbumTracks(id, 0, 500).items.filterIsInstance<Track>()
        return ContextPageModel(
            id, "album", album?.title.orEmpty(), album?.covers?.lastOrNull()?.url.orEmpty(),
            ownerName = album?.artists.orEmpty().joinToString(", ") { it.name },
            metaLine = album?.releaseDate.orEmpty().take(4),
            tracks = tracks.mapIndexed(::songOf),
        )
    }

    /** A YouTube Music artist of its search ("ytmusic:artist:<id>"): top songs, albums, related artists. */
    suspend fun artistOverview(id: String): ArtistOverviewModel {
        val page = search().getArtistPage(id)
        return ArtistOverviewModel(
            id = id,
            name = page.header.name,
            avatarImage = page.artistImages.lastOrNull()?.url.orEmpty(),
            topTracks = search().getTopTracks(id).mapIndexed { i, t -> ArtistTrackUi(songOf(i, t)) },
            popularReleases = page.albums.map(::albumOf),
            relatedArtists = page.relatedArtists.map { ArtistsModel(it.name, it.images.lastOrNull()?.url.orEmpty(), it.id) },
        )
    }

    private val sourceFlow = MutableStateFlow<MetadataSource?>(null)

    /**
     * The signed-in account's catalog source, for the metadata chain (ScriptCatalog's account
     * slot while YouTube Music plays): SearchRepository as CachedMusicSource's remote and store,
     * made on first use.
     */
    @JvmStatic
    val source: MutableStateFlow<MetadataSource?>
        get() = sourceFlow.also { if (it.value == null) it.value = MusicProviderSource(CachedMusicSource("ytmusic", search(), search())) }
}

/** YouTube Music's page WebView, its bridge and the player over it (PlaybackEngines' ytmusic engine takes the controller). */
class YtMusicSessions(@JvmField val manager: WebViewManager, @JvmField val bridge: PageBridge, @JvmField val controller: PlayerController)
