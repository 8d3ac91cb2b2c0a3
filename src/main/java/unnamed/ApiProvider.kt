package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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
}
