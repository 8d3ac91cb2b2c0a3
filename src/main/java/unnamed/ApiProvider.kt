package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.OkHttpClient

/** Spotify API access; for now the scope its requests run in. */
object ApiProvider {
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** The HTTP client of the API; null until the API is first used. */
    @JvmField
    var client: OkHttpClient? = null

    @JvmStatic
    fun requireClient(): OkHttpClient = client!!

    /** When the signed-in account's data was last synced, in epoch ms; 0 after sign-out. */
    @JvmField
    @Volatile
    var lastSync = 0L

    /** The web player's side: sign-in page and player WebView, made on first use. */
    @JvmStatic
    val signInController: SignInController by lazy { SignInController(ServiceLocator.context()) }

    @JvmStatic
    fun e(): SignInController = signInController

    @JvmStatic
    fun getController(): SignInController = signInController

    @JvmStatic
    fun signIn(): SignInController = signInController

    /**
     * Whether the web player's page has loaded: it is on the player (open.spotify.com), past the
     * sign-in pages, which readyStore marks (GenreFetchCoroutine follows it for the activity).
     */
    @JvmStatic
    fun f(): kotlinx.coroutines.flow.StateFlow<Boolean> = playerPageLoaded

    private val playerPageLoaded by lazy {
        signInController.pageUrlStore.map { it.startsWith("https://open.spotify.com/") }
            .stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, false)
    }

    private val apiClient = SpotifyApiClient()

    /** The Spotify API client: the player on this phone. */
    @JvmStatic
    fun client(): SpotifyApiClient = apiClient

    private val webApi = SpotifyWebApi()

    /** The Web API: the account's Connect devices. */
    @JvmStatic
    fun webApi(): SpotifyWebApi = webApi

    /** The app context the API was set up with; null until then. */
    @JvmField
    @Volatile
    var appContext: Context? = null

    /** Whether the API is set up. */
    fun isReady(): Boolean = appContext != null

    /** The web player's user agent, which the API's requests carry. */
    private const val USER_AGENT =
        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/141.0.0.0 Safari/537.36"

    /**
     * Sets the API up once a process: the web player's client (AppServices.spotifyClient) with the
     * bridge to its page, the device id of the active account and the tokens kept in preferences.
     */
    @JvmStatic
    @Synchronized
    fun setUp(context: Context): SpotifyWebClient {
        AppServices.spotifyClient?.let { return it }
        val app = context.applicationContext
        val client = SpotifyWebClient(
            SpotifyIntegration.http,
            PlayerBridge(signInController, scope),
            java.util.Locale.getDefault().toLanguageTag(),
            USER_AGENT,
            deviceIdFor(app, signInController.accountStore.accountState.value.activeId),
            PrefsTokenStore(app),
        )
        AppServices.spotifyClient = client
        appContext = app
        return client
    }

    /** The API's services. */
    fun getServices(): AppServices = AppServices

    /**
     * The device id the web player uses for account [accountId]: 40 hex digits, made once per
     * account and kept in the spotify_device preferences.
     */
    fun deviceIdFor(context: Context, accountId: String): String {
        val prefs = context.getSharedPreferences("spotify_device", Context.MODE_PRIVATE)
        val key = "device_id_$accountId"
        prefs.getString(key, null)?.let { return it }
        val bytes = ByteArray(20).also { java.security.SecureRandom().nextBytes(it) }
        val id = bytes.joinToString("") { "%02x".format(it) }
        prefs.edit().putString(key, id).apply()
        return id
    }

    /** The page loads of the web player's WebView (the page bridge follows them). */
    @JvmStatic
    fun observeBridge(): kotlinx.coroutines.flow.SharedFlow<PageLoad> = signInController.pageLoads

    /** The account's plan as the API last reported it (AccountState.PREMIUM_STATE). */
    class AccountPlan {
        private val premium: kotlinx.coroutines.flow.StateFlow<Boolean> = AccountState.PREMIUM_STATE
            .map { it == true }
            .stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, AccountState.isPremium())

        /** Whether the account is premium; false while unknown. */
        fun premiumFlow(): kotlinx.coroutines.flow.StateFlow<Boolean> = premium
    }

    private val accountPlan by lazy { AccountPlan() }

    @JvmStatic
    fun accountState(): AccountPlan = accountPlan
}
