package unnamed

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.webkit.CookieManager
import kotlinx.coroutines.flow.MutableStateFlow

/** The Spotify sign-in state: account, the web cookies it rests on, and its own thread. */
class SpotifySession(private val context: Context) {
    data class Account(val id: String = "")

    class AccountHolder {
        val state = MutableStateFlow(Account())
    }

    /** The cookies of the web player's host. */
    class Store {
        fun snapshot(): Map<String, String> {
            val raw = runCatching { CookieManager.getInstance().getCookie("https://open.spotify.com") }.getOrNull()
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

    /** Signs in from the stored web cookies; without the session cookie the state stays signed out. */
    fun login() {
        if (store.snapshot()["sp_dc"].isNullOrEmpty()) {
            statusListener?.invoke("signed out", null)
            return
        }
        statusListener?.invoke("signing in", null)
    }
}
