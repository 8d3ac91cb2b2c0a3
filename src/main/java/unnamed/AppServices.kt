package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

/** The app's shared services, as the activity reaches them. */
object AppServices {
    /** What the app's parts tell the activity; MainActivityCollectCoroutine collects it. */
    class ActivityBus {
        @JvmField
        val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    }

    /** The web player's page reached the signed-in player: the session is made. */
    object SessionEstablished

    private val bus = ActivityBus()

    /** The Spotify player's playback. */
    @JvmField
    val playback = PlaybackController2()

    /** The web player's client for Spotify's APIs; made when the API is set up (ApiProvider.appContext), null before. */
    @JvmField
    @Volatile
    var spotifyClient: SpotifyWebClient? = null

    @JvmStatic
    fun bus(): ActivityBus = bus

    private val apiClient by lazy { SpotifyClientApi() }

    private val playerApi by lazy { SpotifyPlayerApi() }

    /** Spotify Connect's player: the account's devices and the playback on the active one. */
    @JvmStatic
    fun getApiProvider(): SpotifyPlayerApi = playerApi

    /** The Spotify API client of the pages (follows). */
    @JvmStatic
    fun client(): SpotifyClientApi = apiClient

    private val http by lazy { OkHttpClient() }

    /** The HTTP client shared by the catalog's requests. */
    @JvmStatic
    fun httpClient(): OkHttpClient = http

    /** Whether the Spotify side is set up (its GQL client made). */
    @JvmStatic
    fun isReady(): Boolean = SpotifyIntegration.isInitialized()

    /** The account's listening session: [privateSession] while a private session is on. */
    class SessionState {
        @JvmField
        val privateSession = MutableStateFlow(false)
    }

    private val sessionState = SessionState()

    @JvmStatic
    fun sessionState(): SessionState = sessionState

    /** A Spotify sign-in; [expired] once its token ran out. */
    class AuthSession(@JvmField val expired: Boolean)

    /** The Spotify sign-in state: [session] is null until a sign-in is made. */
    class Auth {
        @Volatile
        var session: AuthSession? = null
    }

    class Spotify {
        @JvmField
        val auth = Auth()
    }

    private val spotify = Spotify()

    @JvmStatic
    fun spotify(): Spotify = spotify

    /** The shared HTTP client, as the native engine takes it. */
    class Http(@JvmField val client: OkHttpClient)

    fun http(): Http = Http(http)

    /** The sign-in store the native engine authenticates from. */
    fun authStore(): Auth = spotify.auth

    /** Whether the app's services are up (the web player's client made at sign-in) with an account signed in, as the watch's answers need. */
    fun isStarted(): Boolean = spotifyClient != null && SpotifyIntegration.session.account.state.value.id.isNotEmpty()

    /** The signed-in session the watch's answers read. */
    fun session(): Session = Session(spotifyClient ?: error("the phone's app is not started"))

    /** The same signed-in session, by the name the song menu's taste check (IgnoreInRecsCheck) calls. */
    fun currentSession(): Session = session()
}
