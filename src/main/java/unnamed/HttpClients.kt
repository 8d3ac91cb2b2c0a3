package unnamed

import okhttp3.OkHttpClient

/** HTTP clients shared across the app. */
object HttpClients {
    /** The client of the web player's request relay, built on first use. */
    @JvmField
    val relayClient: Lazy<OkHttpClient> = lazy { OkHttpClient() }
}
