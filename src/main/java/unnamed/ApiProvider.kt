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

    private var signInController: SignInController? = null

    /** The web player's side: the sign-in page and its session (one for the process). */
    @JvmStatic
    @Synchronized
    fun e(): SignInController = signInController ?: SignInController(ServiceLocator.context()).also { signInController = it }
}
