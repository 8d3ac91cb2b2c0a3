package unnamed

import android.app.Application
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** Where the app's parts find each other; first of all the running Application (set at start). */
object ServiceLocator {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    fun application(): Application = application

    @JvmStatic
    fun context(): Context = application

    @JvmStatic
    fun appContext(): Context = application

    @JvmStatic
    fun getContext(): Context = application

    private val artistRepo by lazy { ArtistRepository(application) }

    private val host by lazy { PlayerHost2() }

    /** What the player screen shows of the Spotify player (queue, track); the media browser stores into it too. */
    @JvmStatic
    fun playerHost(): PlayerHost2 = host

    @JvmStatic
    fun getPlayerHost(): PlayerHost2 = host

    @JvmStatic
    fun mediaCache(): PlayerHost2 = host

    /** The web player's page, as the media browser waits for it. */
    class WebPlayerPage {
        /**
         * Loading until the page is on the player (ApiProvider's readiness) and the session has signed
         * its account in (its token, which the page's requests here rest on, comes a moment later), then Ready.
         */
        val state: kotlinx.coroutines.flow.Flow<WebPlayerState>
            get() = kotlinx.coroutines.flow.combine(ApiProvider.f(), SpotifyIntegration.session.account.state) { ready, account ->
                if (ready && account.id.isNotEmpty()) WebPlayerState.Ready else WebPlayerState.Loading
            }
    }

    private val webView by lazy { WebPlayerPage() }

    @JvmStatic
    fun webView(): WebPlayerPage = webView

    /** The Spotify data layer (library, pages, artists, search), made on first use. */
    @JvmStatic
    fun artistRepository(): ArtistRepository = artistRepo

    @JvmStatic
    fun getArtistRepository(): ArtistRepository = artistRepo

    @JvmStatic
    fun artists(): ArtistRepository = artistRepo

    @JvmStatic
    fun config(): ConfigHolder = ConfigHolder(artistRepo)

    /** What plays now as the UI follows it: the track id (a) and its title (c), "" when none. */
    class NowPlaying {
        @JvmField
        val a = MutableStateFlow("")

        @JvmField
        val c = MutableStateFlow("")

        /** The current artwork's URL, "" when none; snapshot state, so the root's accent follows it. */
        @JvmField
        val artworkUrl = androidx.compose.runtime.mutableStateOf("")
    }

    @JvmField
    val nowPlaying = NowPlaying()

    @JvmStatic
    fun c(): NowPlaying = nowPlaying

    /** UI switches the activity observes; flagEnabled: the player plays (the PiP play/pause button follows it). */
    class UiSettings {
        /** Snapshot state, so ObserveFlagCoroutine's snapshotFlow sees each change. */
        @JvmField
        val flagEnabled = androidx.compose.runtime.mutableStateOf(false)
    }

    @JvmField
    val uiSettings = UiSettings()

    @JvmStatic
    fun settings(): UiSettings = uiSettings

    private val core by lazy { CoreServices() }

    private val spotify by lazy { SpotifyServices() }

    /** Whether the app has started (its Application is set). */
    @JvmStatic
    fun isReady(): Boolean = runCatching { application() }.isSuccess

    @JvmStatic
    fun core(): CoreServices = core

    @JvmStatic
    fun spotify(): SpotifyServices = spotify
}
