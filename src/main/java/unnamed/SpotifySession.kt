package unnamed

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import org.json.JSONObject

/** The Spotify sign-in state: account, the web cookies it rests on, and its own thread. */
class SpotifySession(private val context: Context) {
    data class Account(val id: String = "")

    class AccountHolder {
        val state = MutableStateFlow(Account())
    }

    /** The cookies of the web player's host. */
    class Store {
        fun snapshot(): Map<String, String> {
            val raw = runCatching { ApiProvider.e().e().getCookie("https://open.spotify.com") }.getOrNull()
                ?: return emptyMap()
            return raw.split(';').mapNotNull { part ->
                val name = part.substringBefore('=', "").trim()
                if (name.isEmpty()) null else name to part.substringAfter('=').trim()
            }.toMap()
        }
    }

    val account = AccountHolder()
    val store = Store()
    val handler: Handler = Handler(HandlerThread("spotify-session").also { it.start() }.looper)
    var statusListener: ((String, Throwable?) -> Unit)? = null
    var errorListener: ((String, Throwable?) -> Unit)? = null

    /**
     * Signs in from the stored web cookies: the web player's token for the session cookie goes to
     * the web client's token store, and the account it names (the Web API's "me") becomes the
     * active one. Without the session cookie, or when its token is anonymous, the state is
     * signed out. Runs on the session's thread (it waits for the network).
     */
    fun login() {
        val cookie = store.snapshot()["sp_dc"]
        if (cookie.isNullOrEmpty()) {
            account.state.value = Account()
            statusListener?.invoke("signed out", null)
            return
        }
        statusListener?.invoke("signing in", null)
        runCatching {
            val request = Request.Builder().url(TOKEN_URL).header("cookie", "sp_dc=$cookie").build()
            val token = SpotifyIntegration.http.newCall(request).execute().use { response ->
                check(response.isSuccessful) { "token: HTTP ${response.code}" }
                JSONObject(response.body!!.string())
            }
            if (token.optBoolean("isAnonymous", true)) {
                // The web player knows no one by this cookie: no account is signed in.
                account.state.value = Account()
                error("the session cookie is not signed in")
            }
            val client = ApiProvider.setUp(context)
            val stored = JSONObject()
                .put("access", token.getString("accessToken"))
                .put("expiresAtMs", token.getLong("accessTokenExpirationTimestampMs"))
                .put("clientId", token.getString("clientId"))
                .put("appVersion", APP_VERSION)
                .toString()
            client.storage.store(client.webStorageKey(), stored)
            runBlocking { client.tokenMutex.withLock { client.accessToken = null } }
            val me = runBlocking { client.fetchJson("https://api.spotify.com/v1/me") } as JsonObject
            val id = me["id"]!!.jsonPrimitive.content
            // The client runs under the account's own device id, its tokens stored under it.
            val deviceId = ApiProvider.deviceIdFor(context, id)
            if (deviceId != client.deviceId) {
                client.storage.store(client.webStorageKey(), "")
                runBlocking { client.tokenMutex.withLock { client.deviceId = deviceId; client.clientToken = null } }
                client.storage.store(client.webStorageKey(), stored)
            }
            // The account the cookies were read from: its WebView profile's (SignInController.activeProfile).
            val signedInFrom = ApiProvider.e().accountStore.accountState.value.activeId
            // The entry's user name is the account's Spotify user name, its id: SessionManager keeps and
            // deletes the account's listen history under it, as ListenHistory.claim keeps it under the id.
            ApiProvider.e().accountStore.update { state ->
                AccountState2(state.entries.filter { it.id != id } + AccountEntry(id, id), id)
            }
            // With WebView profiles each account keeps its own cookies: the session cookie read from the
            // profile the sign-in ran in (the default one, or the new one Add account made) goes into this
            // account's own profile, and the new profile's unnamed entry gives way to the account.
            if (ApiProvider.e().multiProfile && signedInFrom != id) {
                ApiProvider.e().e().setCookie("https://open.spotify.com", "sp_dc=$cookie")
                ApiProvider.e().accountStore.update { state ->
                    AccountState2(state.entries.filterNot { it.id == signedInFrom && it.name == null }, state.activeId)
                }
            }
            ApiProvider.e().getPreferences().edit().putLong("signed_in_since", System.currentTimeMillis()).apply()
            val before = account.state.value.id
            val changed = before != id
            // The account sheet's View profile (and its recap) opens the account signed in now.
            PlayerConfigCache.cachedValue = id
            PlayerConfigCache.currentValue.value = id
            account.state.value = Account(id)
            // The recap counts this account's own plays (the one before keeps its own, as on a switch),
            // from before the recap shown reads again.
            ListenHistory.claim(id)
            // The account's badges: those kept for it show, and the app backend is asked for them again.
            BadgeManager.restoreForUser(context, id)
            // Another account than before: what shows the account's data loads again, and what is kept
            // of the account before goes: its saved states, its pages (Liked Songs, the car's too, its folders') and its Connect device
            // (SessionManager.clearSession drops the states and the pages' copies on disk on a switch).
            if (changed) {
                PlaybackController.availabilityCache.clear()
                PlaylistViewModel.contextCache.clear()
                BrowseTree.contextCache.clear()
                ArtistRepository.folderCache.clear()
                // A Spotify song's like is the account's (PlayerStore.toggleLike), a download's too (by its file's url): the account before's go.
                PlayerStore.liked.value = PlayerStore.liked.value.filterNot { it.startsWith("spotify:") || !ConfigFlow.songCache[it]?.spotifyTrackId.isNullOrBlank() }.toSet()
                PlaybackController.connectedDeviceFlow.value = null
                // The Connect devices read for it go too (offline they would stay listed as this one's).
                ServiceLocator.spotify().devices.current.value = emptyList()
                // Its plan too, until this account's attributes are read (below).
                AccountState.DEFAULT_PREMIUM_STATE.value = null
                // The listen-sync mirror of the account before ends (its player is not this one's to pause), and its device goes.
                for (engine in PlaybackEngines.engines.values) {
                    (engine as ListenSyncEngine).stopSync("another account signed in", false)
                    (engine as? PlaybackController4)?.session?.deviceId = null
                }
                // A speaker still logging in for the account before goes no further.
                if (before.isNotEmpty()) SpotifyConnectLogin.cancel()
                // A speaker's desktop token kept at the consent of the account before is not this one's.
                if (before.isNotEmpty()) context.getSharedPreferences("lan_connect_code", Context.MODE_PRIVATE).edit().clear().apply()
                // The library kept for the next start (LibraryCache) is the account before's, as clearSession clears it on a switch.
                if (before.isNotEmpty()) ServiceLocator.context().getSharedPreferences("LibraryCache", Context.MODE_PRIVATE).edit().clear().apply()
                // So are the library edits it left unsent (the outbox would send them as this account's).
                if (before.isNotEmpty()) LibraryOutbox.queue?.let { it.book.edits.clear(); it.store(it.book) }
                SessionManager.accountVersion.value = SessionManager.accountVersion.value + 1
            }
            statusListener?.invoke("signed in", null)
            // Library edits made while signed out (the outbox could not send them) go out now.
            LibraryOutbox.queue?.changes?.trySend(Unit)
            AppServices.bus().events.tryEmit(AppServices.SessionEstablished)
            // The account's plan (AccountState.PREMIUM_STATE), from its attributes as AccountStatusMonitor
            // (out) fetches them; kept only while the account is still the active one.
            runCatching {
                val attributes = runBlocking { SpotifyIntegration.client.operations.request("accountAttributes", JsonObject(emptyMap())) }
                if (account.state.value.id == id) AccountState.DEFAULT_PREMIUM_STATE.value = AccountState.parseAdsFlag(attributes)
            }.onFailure { errorListener?.invoke("account attributes", it) }
        }.onFailure { errorListener?.invoke("login", it) }
    }

    /** Signed out (the page's cookies are gone): no account is active and the web client forgets its token. */
    fun signOut() {
        val before = account.state.value.id
        account.state.value = Account()
        // The library kept for the next start is the account's (a reload still signed in may have kept it again after logout's clearSession), as at a switch.
        if (before.isNotEmpty()) ServiceLocator.context().getSharedPreferences("LibraryCache", Context.MODE_PRIVATE).edit().clear().apply()
        // A speaker still logging in for it goes no further, as at a switch.
        if (before.isNotEmpty()) SpotifyConnectLogin.cancel()
        // On the session's thread: a request asking the page for a token holds the client's lock, and the page answers on the main thread.
        handler.post {
            AppServices.spotifyClient?.let { client -> runBlocking { client.clearSession() } }
            // What shows the account's data loads again, signed out now (logout's reload ran while it was still signed in).
            if (before.isNotEmpty()) SessionManager.accountVersion.value = SessionManager.accountVersion.value + 1
            statusListener?.invoke("signed out", null)
        }
    }

    companion object {
        /** The web player's token for its session cookie. */
        const val TOKEN_URL = "https://open.spotify.com/api/token"

        /** The web player version the client's requests name (the token answer carries none). */
        const val APP_VERSION = "1.2.52.442.g0f1a2b3c"
    }
}
