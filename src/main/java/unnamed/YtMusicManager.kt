package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import java.lang.ref.WeakReference
import com.music.spotui.data.entity.AlbumsModel
import com.music.spotui.data.entity.ArtistsModel
import com.music.spotui.data.entity.SearchResults
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.flow.MutableStateFlow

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

        @JvmField
        val player = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
        }

        @JvmField
        val views: List<WebView> = listOf(player)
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
        CookieManager.getInstance().getCookie("https://music.youtube.com")?.let { SapisidParser.fromCookie(it) } != null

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
            { CookieManager.getInstance().getCookie("https://music.youtube.com").orEmpty() },
            { CLIENT_VERSION },
            { null },
            { "" },
        ),
    ).also { repository = it }

    /** The search tab's results from YouTube Music: songs (their watch page as url), artists, albums. */
    @JvmStatic
    suspend fun searchResults(query: String): SearchResults {
        val found = search().splitSearchByType(query, 20)
        val songs = found.tracks.items.mapIndexed { i, t ->
            SongsModel(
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
        }
        val artists = found.artists.items.map { ArtistsModel(it.name, it.images.lastOrNull()?.url.orEmpty(), it.id) }
        val albums = found.albums.items.map {
            AlbumsModel(it.id, it.title, it.artists.joinToString(", ") { a -> a.name }, it.covers.lastOrNull()?.url.orEmpty(), it.releaseDate.orEmpty())
        }
        return SearchResults(songs = songs, artists = artists, albums = albums)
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
