package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient

/** The Spotify side of the app: its context, HTTP client, session, GQL client and bridge. */
object SpotifyIntegration {
    lateinit var context: Context
    val http: OkHttpClient by lazy { OkHttpClient() }
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    lateinit var session: SpotifySession
    lateinit var client: GqlClient
    var bridge: PlaybackBridge? = null
    var lowData = false
    var autoLogin = false

    fun isInitialized(): Boolean = ::client.isInitialized

    /** The account id the client runs for. */
    fun resolveAccount(context: Context, id: String): String = id
}
