package unnamed

import app.galnezo.spotify.gql.GqlOps
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** The client of Spotify's GQL persisted operations, with its settings and event hooks. */
class GqlClient(
    val session: SpotifySession,
    val scope: CoroutineScope,
    val http: OkHttpClient,
    val language: String,
    val ops: GqlOps,
    val account: String,
    val cookies: Map<String, String>,
    val contextHook: GqlContextHook,
) {
    class Config {
        var errorMapper: GqlErrorHook? = null
        var debug = false
        var requestHook: ((String, Throwable?) -> Unit)? = null
    }

    class Events {
        var watcher: (suspend (CoroutineScope) -> Unit)? = null
        var mapper: ((String, Throwable?) -> Unit)? = null
        var listener: ((String, Throwable?) -> Unit)? = null
    }

    val config = Config()
    val events = Events()
}
